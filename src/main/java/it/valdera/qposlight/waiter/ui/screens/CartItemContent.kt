/*
 * Renders one cart row for a lazy list: it looks up the order item at the given index and lays out
 * quantity with description on the left and the line total on the right. Because the class
 * implements the composable LazyItemScope extension type taking an Int, an instance can serve as
 * per-index item content, with the held list read on each call.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.valdera.qposlight.waiter.model.OrderItem

class CartItemContent(private val items: List<OrderItem>) :
    @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the held list, or the lookup throws, so the list must match the
        // item count the lazy list was given.
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The weight makes the description take all width left over after the total, so long
            // text wraps here and the total stays right-aligned.
            Text(
                text = "${item.quantity}x ${item.productDesc}",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // The line total is unit price times quantity: quantity 3 at unit price 4 gives 12.
            Text(
                text = formatEuro(item.unitPrice * item.quantity),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
