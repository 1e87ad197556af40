/*
 * Supplies the OK label as a Row-scoped content lambda for buttons, drawn by a private composable.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver fits Row-scoped content slots such as button content.
 */
internal val okButtonContent: @Composable RowScope.() -> Unit = {
    OkButtonText()
}

@Composable
private fun OkButtonText() {
    Text("OK")
}
