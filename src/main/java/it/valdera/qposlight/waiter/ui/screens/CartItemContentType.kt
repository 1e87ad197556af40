/*
 * Turns a content-type function on order items into an index-based lookup over the held list.
 */
package it.valdera.qposlight.waiter.ui.screens

import it.valdera.qposlight.waiter.model.OrderItem

class CartItemContentType(
    private val contentType: (OrderItem) -> Any?,
    private val items: List<OrderItem>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
