/*
 * Draws one product of the order grid as a fixed-height clickable card showing its description and
 * its price.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import it.valdera.qposlight.waiter.model.Product

/**
 * A tap anywhere on the card adds the product once.
 */
@Composable
internal fun ProductCard(product: Product, onAdd: () -> Unit) {
    // The fixed 80 dp height keeps every grid cell the same size, whatever the length of the
    // description.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .clickable(onClick = onAdd)
    ) {
        // SpaceBetween pins the description to the top of the card and the price to the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // At most two lines, cut with an ellipsis, so a long description never pushes the
            // price out of the 80 dp card.
            Text(
                text = product.description,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The price goes through formatEuro, the same formatter the tests use to build the
            // text they look for.
            Text(
                text = formatEuro(product.price),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
