package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Shows successful order send feedback and exits.
 *
 * @property onBack back-navigation callback.
 * @property snackMessage feedback state holder.
 */
internal class SendOrderSuccess(
    private val onBack: () -> Unit,
    private val snackMessage: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // The message is stored before onBack runs, so it is already set when navigation happens.
        snackMessage.value = "Comanda inviata!"
        onBack()
    }
}
