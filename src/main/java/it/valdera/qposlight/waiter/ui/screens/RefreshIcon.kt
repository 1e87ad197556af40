/*
 * Exposes the refresh icon, labelled Aggiorna, as a composable lambda. The table map tests tap it
 * by that description to reload the map.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * This refreshIcon is top-level, unlike ComposableSingletonsWaiterOrderScreen.searchIcon, which is
 * reachable only through its object.
 */
internal val refreshIcon: @Composable () -> Unit = {
    RefreshIcon()
}

@Composable
private fun RefreshIcon() {
    Icon(Icons.Default.Refresh, contentDescription = "Aggiorna")
}
