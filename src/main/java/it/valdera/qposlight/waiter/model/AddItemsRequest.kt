/*
 * Request body listing the order lines to append to an existing order.
 */
package it.valdera.qposlight.waiter.model

data class AddItemsRequest(
    val items: List<OrderItemRequest>
)
