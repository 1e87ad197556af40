/*
 * Draws the Da inviare heading above the cart lines still to send in the cart sheet. The sheet
 * always adds it, so the tests use its presence to tell whether the sheet is open.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ToSendHeader() {
    // A bold titleSmall in the primary colour sets this apart as a heading, and the 8 dp bottom
    // padding separates it from the next item.
    Text(
        "Da inviare",
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(bottom = 8.dp)
    )
}
