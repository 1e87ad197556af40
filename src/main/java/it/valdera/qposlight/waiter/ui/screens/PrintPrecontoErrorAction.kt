/*
 * Handles preconto printing errors by showing the received error text as the snack message.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

internal class PrintPrecontoErrorAction(
    private val snackMessage: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(error: String) { snackMessage.value = error }
}
