/*
 * Supplies per-index content for a lazy list of category filter chips: each index looks up a
 * category, marks the chip selected when its id matches the shared selected-category state, and
 * attaches a click action that writes to that same state.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import it.valdera.qposlight.waiter.model.Category

/**
 * Builds category filter chips.
 *
 * @property items backing category list.
 * @property selectedCategory selected category state holder.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CategoryChipItem(
    private val items: List<Category>,
    private val selectedCategory: MutableState<Category?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val cat = items[index]
        // Matching is by id, and a null selection leaves every chip unselected.
        val selected = selectedCategory.value?.id == cat.id
        // Keyed on the category, so the same action instance is kept across recompositions until
        // this index shows a different category.
        val onClick = remember(cat) {
            CategorySelectAction(cat, selectedCategory)
        }
        FilterChip(
            selected = selected,
            onClick = onClick,
            label = {
                CategoryLabel(cat).invoke()
            },
            modifier = Modifier.height(38.dp),
        )
    }
}
