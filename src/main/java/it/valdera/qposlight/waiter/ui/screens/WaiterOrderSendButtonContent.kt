/*
 * Draws the inside of the send-order button as a row: a small spinner while sending, then a send
 * icon and a bold label. The spinner's condition is read from the passed State during composition,
 * so this content recomposes when sending starts or stops.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.WaiterOrderSendButtonContent(isSending: State<Boolean>) {
    // While sending, the spinner and its 8 dp gap come before the icon; otherwise the row starts
    // at the icon.
    if (isSending.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp,
        )
        Spacer(Modifier.width(8.dp))
    }
    Icon(Icons.Default.Send, null, modifier = Modifier.size(20.dp))
    Spacer(Modifier.width(8.dp))
    Text("INVIA", fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
