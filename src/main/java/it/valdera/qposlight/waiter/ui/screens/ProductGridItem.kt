@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import it.valdera.qposlight.waiter.model.Product
import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

/**
 * Builds product cards in product grids.
 *
 * @property items backing product list.
 * @property viewModel waiter screen view model.
 */
internal class ProductGridItem(
    private val items: List<Any?>,
    private val viewModel: WaiterViewModel,
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Every item must be a Product; anything else throws ClassCastException here.
        val product = items[index] as Product
        // A new AddProductAction bound to this product is built on each composition.
        ProductCard(
            product = product,
            onAdd = AddProductAction(viewModel, product),
        )
    }
}
