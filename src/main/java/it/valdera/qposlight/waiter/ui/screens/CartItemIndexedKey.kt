/*
 * Turns a key function taking position and item into an index-only key lookup over the held list.
 */
package it.valdera.qposlight.waiter.ui.screens

import it.valdera.qposlight.waiter.model.OrderItem

class CartItemIndexedKey(
    private val key: (Int, OrderItem) -> Any,
    private val items: List<OrderItem>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
