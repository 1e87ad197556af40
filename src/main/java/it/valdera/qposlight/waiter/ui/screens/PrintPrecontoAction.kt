/*
 * Asks the view model to print the preconto, with success and error handlers that both report the
 * outcome through the same snack message state.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

internal class PrintPrecontoAction(
    private val viewModel: WaiterViewModel,
    private val snackMessage: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        viewModel.printPreconto(PrintPrecontoSuccessAction(snackMessage), PrintPrecontoErrorAction(snackMessage))
    }
}
