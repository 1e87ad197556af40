/*
 * Body sent to api/orders to open a table's order with its first items.
 */
package it.valdera.qposlight.waiter.model

data class NewOrderRequest(
    val tableId: Long,
    val tableNumber: Int,
    val covers: Int,
    val notes: String? = null,
    val items: List<OrderItemRequest>
)
