/*
 * Supplies the Annulla label as a Row-scoped content lambda for buttons, wrapping a private
 * composable that draws the text.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * It has the same shape as okButtonContent, with the "Annulla" label instead of "OK".
 */
internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
    CancelButtonText()
}

@Composable
private fun CancelButtonText() {
    Text("Annulla")
}
