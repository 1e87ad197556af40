package it.valdera.qposlight.waiter.ui.screens

import it.valdera.qposlight.waiter.model.OrderItem

/**
 * Indexing still throws on an out-of-range index, like the other adapters.
 */
class CartItemNoContentType(private val items: List<OrderItem>) : (Int) -> Any? {
    // Reads the item at the index, but no content type is assigned
    override fun invoke(index: Int) = null.also { items[index] }
}
