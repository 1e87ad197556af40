/*
 * Toggles the shared selected category when a chip is clicked, comparing by id, so a different
 * instance with the same id also clears it.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

import it.valdera.qposlight.waiter.model.Category

internal class CategorySelectAction(
    private val category: Category,
    private val selectedCategory: MutableState<Category?>,
) : () -> Unit {
    // Selecting the already selected category clears the selection.
    override fun invoke() { selectedCategory.value = if (selectedCategory.value?.id == category.id) null else category }
}
