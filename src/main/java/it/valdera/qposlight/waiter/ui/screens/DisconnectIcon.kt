/*
 * Exposes the logout icon, labelled Disconnetti, as a ready-made composable lambda for slots such
 * as an icon button's content.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val disconnectIcon: @Composable () -> Unit = {
    DisconnectIcon()
}

@Composable
private fun DisconnectIcon() {
    // Icon-only element, so "Disconnetti" is the only text accessibility services can announce for
    // it.
    Icon(Icons.Default.Logout, contentDescription = "Disconnetti")
}
