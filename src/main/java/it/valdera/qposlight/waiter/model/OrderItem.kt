/*
 * Immutable line of an order; quantity defaults to 1, other numbers to 0.
 */
package it.valdera.qposlight.waiter.model

data class OrderItem(
    val id: Long = 0,
    val productId: Long = 0,
    val productDesc: String = "",
    val quantity: Int = 1,
    val unitPrice: Long = 0,
    val notes: String? = null,
    val comandaPrinterId: Long = 0
)
