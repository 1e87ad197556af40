package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Shows order send failure feedback.
 *
 * @property snackMessage feedback state holder.
 */
internal class SendOrderError(
    private val snackMessage: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(error: String) {
        // The error text is shown as given and replaces any earlier message.
        snackMessage.value = error
    }
}
