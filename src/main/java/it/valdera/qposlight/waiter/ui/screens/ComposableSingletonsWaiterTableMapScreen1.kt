package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * This top-level lambda_1 is distinct from ComposableSingletonsWaiterOrderScreen.lambda_1, which
 * is reachable only through its object.
 */
internal val lambda_1: @Composable () -> Unit = {
    ComposableSingletonsWaiterTableMapScreen1()
}

@Composable
private fun ComposableSingletonsWaiterTableMapScreen1() {
    Icon(Icons.Default.Refresh, contentDescription = "Aggiorna")
}
