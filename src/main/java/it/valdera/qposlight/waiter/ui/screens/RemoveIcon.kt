/*
 * Draws the delete icon of a cart line in the sheet. Tapping it takes one unit off that line, as
 * the cart sheet test shows when it taps Rimuovi.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RemoveIcon() {
    // The error tint marks removal as destructive, and the 18 dp size matches the edit icon in
    // NotesIcon.
    Icon(
        Icons.Default.Delete, contentDescription = "Rimuovi",
        tint = MaterialTheme.colorScheme.error,
        modifier = Modifier.size(18.dp)
    )
}
