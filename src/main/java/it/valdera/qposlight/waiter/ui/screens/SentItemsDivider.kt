/*
 * Draws the line in the cart sheet's list that separates the items already sent from the ones
 * still to send.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.SentItemsDivider() {
    // Vertical padding of 12 dp leaves an equal gap above and below the line.
    HorizontalDivider(Modifier.padding(vertical = 12.dp))
}
