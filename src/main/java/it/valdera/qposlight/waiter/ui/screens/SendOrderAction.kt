package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

/**
 * Sends the waiter cart and reports feedback.
 *
 * @property viewModel waiter screen view model.
 * @property onBack back-navigation callback.
 * @property snackMessage feedback state holder.
 */
internal class SendOrderAction(
    private val viewModel: WaiterViewModel,
    private val onBack: () -> Unit,
    private val snackMessage: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // On error onBack is never called, so the screen stays open with the message shown.
        viewModel.sendOrder(
            onSuccess = SendOrderSuccess(onBack, snackMessage),
            onError = SendOrderError(snackMessage),
        )
    }
}
