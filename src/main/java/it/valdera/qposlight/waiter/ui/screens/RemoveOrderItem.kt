/*
 * Callback that passes an item index straight to the view model's removeItem, with no checks of
 * its own.
 */
package it.valdera.qposlight.waiter.ui.screens

import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

internal class RemoveOrderItem(private val viewModel: WaiterViewModel) : (Int) -> Unit {
    override fun invoke(itemIndex: Int) {
        viewModel.removeItem(itemIndex)
    }
}
