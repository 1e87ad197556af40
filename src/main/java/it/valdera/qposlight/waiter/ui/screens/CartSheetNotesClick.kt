/*
 * Binds a fixed row index to the notes callback, yielding a no-argument click handler.
 */
package it.valdera.qposlight.waiter.ui.screens

internal class CartSheetNotesClick(
    private val onNotes: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() = onNotes(index)
}
