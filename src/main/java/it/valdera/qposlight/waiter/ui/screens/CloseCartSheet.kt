/*
 * Callback object that closes the cart sheet by setting its shared visibility state to false.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

internal class CloseCartSheet(private val showCartSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCartSheet.value = false
    }
}
