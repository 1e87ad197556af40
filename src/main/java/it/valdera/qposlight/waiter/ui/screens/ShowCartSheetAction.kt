package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Opens the cart modal sheet.
 *
 * @property showCartSheet sheet visibility state holder.
 */
internal class ShowCartSheetAction(
    private val showCartSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // This only opens the sheet; nothing here sets the flag back to false.
        showCartSheet.value = true
    }
}
