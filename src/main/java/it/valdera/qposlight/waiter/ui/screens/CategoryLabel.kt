/*
 * Shows a category's description on one 14 sp line, ending in an ellipsis when it is too long; an
 * instance serves as composable content.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import it.valdera.qposlight.waiter.model.Category

internal class CategoryLabel(
    private val category: Category,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        Text(category.description, fontSize = 14.sp,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
