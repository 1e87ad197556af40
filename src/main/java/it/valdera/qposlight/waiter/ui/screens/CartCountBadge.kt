/*
 * Renders the view model's cart count as bold 14sp text with horizontal padding, packaged as a
 * class that implements a composable RowScope extension function type, which the file-level
 * suppression permits.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

/**
 * Displays the cart item count inside a badge.
 *
 * @property viewModel waiter screen view model.
 */
internal class CartCountBadge(
    private val viewModel: WaiterViewModel,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The count is read from the view model each time this content composes; the RowScope
        // receiver is unused because the text needs no row-specific modifier.
        Text(
            text = viewModel.cartCount().toString(),
            modifier = Modifier.padding(horizontal = 4.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
