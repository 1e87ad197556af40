/*
 * Shows the server address form and drives the connection through the view model. The user edits
 * an address and connect hands it to the view model. The collected connection state then switches
 * between the button, a progress indicator while Connecting, and an error line on Error; on
 * Connected the navigation leaves this screen. The address comes from getSavedIp each time the
 * screen enters composition, which is how a reconnect after a disconnect finds the last address
 * again.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import it.valdera.qposlight.waiter.viewmodel.ConnectionState
import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

/**
 * The address field starts from the last address that connected; an error keeps this screen with
 * the error text under the button.
 */
@Composable
fun WaiterConnectScreen(viewModel: WaiterViewModel) {
    val connectionState by viewModel.connectionState.collectAsState()
    val connectionError by viewModel.connectionError.collectAsState()
    // remember has no key, so the saved address is read once per entry into composition and edits
    // survive recomposition. Leaving for the map and coming back reads it again.
    var ip by remember { mutableStateOf(viewModel.getSavedIp()) }
    val connecting = connectionState == ConnectionState.Connecting

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = "Connessione al server",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        OutlinedTextField(
            value = ip,
            onValueChange = { ip = it },
            label = { Text("Indirizzo server (IP:porta)") },
            singleLine = true,
            enabled = !connecting,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(16.dp))
        // While Connecting, the spinner replaces the button and the field is disabled, so a second
        // connect cannot start until the state changes.
        if (connecting) CircularProgressIndicator()
        else Button(
            onClick = { viewModel.connect(ip) },
            enabled = ip.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
            content = { Text("Connetti") })
        // When the view model gives no error text, Connessione fallita is shown instead.
        if (connectionState == ConnectionState.Error) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = connectionError ?: "Connessione fallita",
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center
            )
        }
    }
}
