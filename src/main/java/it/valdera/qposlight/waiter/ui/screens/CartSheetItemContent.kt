/*
 * Draws one cart row in a lazy list. The class itself serves as the item content function, and the
 * file-level suppression lets it use a composable extension function type as its supertype. Each
 * row shows the quantity, the description, any notes and the line total. Its notes and remove
 * buttons pass the row index, not the item, to onNotes and onRemove.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Notes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import it.valdera.qposlight.waiter.model.OrderItem

internal class CartSheetItemContent(
    private val items: List<OrderItem>,
    private val onNotes: (Int) -> Unit,
    private val onRemove: (Int) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * An index outside items throws, so the list's item count must equal items.size.
     */
    @Composable override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the text all the leftover width, which keeps the price and both
            // buttons at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text("${item.quantity}x ${item.productDesc}", style = MaterialTheme.typography.bodyMedium)
                // Null, empty or whitespace-only notes add no second line; other notes are
                // indented by two spaces.
                if (!item.notes.isNullOrBlank()) Text("  ${item.notes}", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.tertiary)
            }
            // Shows the line total, not the unit price: quantity 3 at a unit price of 2.50 passes
            // 7.50 to formatEuro.
            Text(formatEuro(item.unitPrice * item.quantity), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
            IconButton(onClick = { onNotes(index) }, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Default.Notes, "Note", modifier = Modifier.size(18.dp))
            }
            IconButton(onClick = { onRemove(index) }, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Default.Delete, "Rimuovi", modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.error)
            }
        }
    }
}
