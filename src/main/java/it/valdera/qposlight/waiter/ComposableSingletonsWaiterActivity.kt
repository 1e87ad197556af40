/*
 * Holds the composable lambdas the activity sets as content, wrapping WaiterNavigation in the
 * Material 3 theme.
 */
package it.valdera.qposlight.waiter

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import it.valdera.qposlight.waiter.ui.WaiterNavigation

internal val navigationContent: @Composable () -> Unit = {
    WaiterNavigation()
}

internal val themedContent: @Composable () -> Unit = {
    MaterialTheme {
        navigationContent()
    }
}
