/*
 * Routes the waiter app between its three screens using two inputs: the view model's connection
 * state and a local flag for the order screen. Any state other than Connected shows the connect
 * screen. Once connected, the flag picks either the table map or the order screen, and the map's
 * table callback and the order screen's back callback flip it. The snackbar host and its pending
 * message live here, above all screens, so a message set by one screen still shows after that
 * screen leaves.
 */
package it.valdera.qposlight.waiter.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import it.valdera.qposlight.waiter.ui.screens.WaiterConnectScreen
import it.valdera.qposlight.waiter.ui.screens.WaiterOrderScreen
import it.valdera.qposlight.waiter.ui.screens.WaiterTableMapScreen
import it.valdera.qposlight.waiter.viewmodel.ConnectionState
import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

/**
 * Picks the screen: connect while not connected, then the table map, and the order screen of the
 * table chosen on the map until it goes back.
 */
@Composable
fun WaiterNavigation(viewModel: WaiterViewModel = viewModel()) {
    val connectionState by viewModel.connectionState.collectAsState()
    // The order screen of the view model's current table is open; false shows the table map.
    var orderOpen by remember { mutableStateOf(false) }
    // Kept here, above the screens, so "Comanda inviata!" still shows on the map after going back.
    val snackMessage = remember { mutableStateOf<String?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the message, so a new text restarts the effect and cancels a snackbar that is still
    // showing. showSnackbar suspends until the snackbar goes, and then the message is reset to
    // null so the same text can show again later.
    LaunchedEffect(snackMessage.value) {
        val message = snackMessage.value ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        snackMessage.value = null
    }

    Box(modifier = Modifier.fillMaxSize()) {
        when {
            connectionState != ConnectionState.Connected -> WaiterConnectScreen(viewModel)
            // The three callback arguments are ignored, because the order screen reads the chosen
            // table from the view model.
            !orderOpen -> WaiterTableMapScreen(
                viewModel = viewModel,
                onTableSelected = { _, _, _ -> orderOpen = true },
                onDisconnect = { orderOpen = false }
            )
            else -> WaiterOrderScreen(
                viewModel = viewModel,
                snackMessage = snackMessage,
                onBack = { orderOpen = false }
            )
        }
        // Placed after the screens in the Box so it draws over any of them, at the bottom and
        // above the navigation bar.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
        )
    }
}
