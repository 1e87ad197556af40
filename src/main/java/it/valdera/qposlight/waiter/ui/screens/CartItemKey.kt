/*
 * Maps a list index to a key computed from the order item at that index alone.
 */
package it.valdera.qposlight.waiter.ui.screens

import it.valdera.qposlight.waiter.model.OrderItem

class CartItemKey(
    private val key: (OrderItem) -> Any,
    private val items: List<OrderItem>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
