package it.valdera.qposlight.waiter.ui.screens

import it.valdera.qposlight.waiter.model.Product
import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

/**
 * Adds a product to the waiter cart.
 *
 * @property viewModel waiter screen view model.
 * @property product product to add.
 */
internal class AddProductAction(
    private val viewModel: WaiterViewModel,
    private val product: Product,
) : () -> Unit {
    /**
     * Each invocation calls addProduct once; every repeated tap calls it again.
     */
    override fun invoke() {
        viewModel.addProduct(product)
    }
}
