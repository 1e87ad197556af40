package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * It has the same shape as lambda_3, with the "Annulla" label instead of "OK".
 */
internal val lambda_4: @Composable RowScope.() -> Unit = {
    ComposableSingletonsWaiterTableMapScreen4()
}

@Composable
private fun ComposableSingletonsWaiterTableMapScreen4() {
    Text("Annulla")
}
