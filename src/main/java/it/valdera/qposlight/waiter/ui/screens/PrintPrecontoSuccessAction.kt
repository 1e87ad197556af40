/*
 * Handles successful preconto printing by setting a fixed confirmation text as the snack message.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

internal class PrintPrecontoSuccessAction(
    private val snackMessage: MutableState<String?>,
) : () -> Unit {
    override fun invoke() { snackMessage.value = "Preconto stampato" }
}
