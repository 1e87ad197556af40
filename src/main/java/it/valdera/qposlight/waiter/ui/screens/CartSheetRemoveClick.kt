/*
 * Binds a fixed row index to the remove callback, yielding a no-argument click handler.
 */
package it.valdera.qposlight.waiter.ui.screens

internal class CartSheetRemoveClick(
    private val onRemove: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() = onRemove(index)
}
