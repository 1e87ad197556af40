package it.valdera.qposlight.waiter

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import it.valdera.qposlight.waiter.ui.WaiterNavigation

internal val lambda1: @Composable () -> Unit = {
    WaiterNavigation()
}

/**
 * Wraps navigation in MaterialTheme so every screen shares its styling.
 */
internal val lambda2: @Composable () -> Unit = {
    MaterialTheme {
        lambda1()
    }
}
