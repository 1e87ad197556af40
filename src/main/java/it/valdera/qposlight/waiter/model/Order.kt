/*
 * Immutable order with its line items; every property has a default, so Order() gives an empty
 * order whose status is "draft".
 */
package it.valdera.qposlight.waiter.model

data class Order(
    val id: Long = 0,
    val tableNumber: Int = 0,
    val tableId: Long = 0,
    val orderNumber: Int = 0,
    val status: String = "draft",
    val createdAt: String = "",
    val totalAmount: Long = 0,
    val notes: String? = null,
    val covers: Int = 0,
    val items: List<OrderItem> = emptyList()
)
