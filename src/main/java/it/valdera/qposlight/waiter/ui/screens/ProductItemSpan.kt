@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Builds custom grid spans for product items.
 *
 * @property span existing span provider.
 * @property items backing product list.
 */
internal class ProductItemSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : LazyGridItemSpanScope.(Int) -> GridItemSpan {
    /**
     * The receiver arrives as self and is forwarded with the item at index, so the wrapped
     * provider decides the span.
     */
    override fun invoke(
        self: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = span(self, items[index])
}
