/*
 * Draws the small edit icon that opens a cart line's notes. The tests find it by its Note
 * description, by position among the lines.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun NotesIcon() {
    // The icon is shrunk to 18 dp from the default icon size, and "Note" is what accessibility
    // services announce.
    Icon(Icons.Default.Edit, contentDescription = "Note", modifier = Modifier.size(18.dp))
}
