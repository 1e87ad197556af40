/*
 * Line-item input lacking an id; only notes and comandaPrinterId have defaults.
 */
package it.valdera.qposlight.waiter.model

data class OrderItemRequest(
    val productId: Long,
    val productDesc: String,
    val quantity: Int,
    val unitPrice: Long,
    val notes: String? = null,
    val comandaPrinterId: Long = 0
)
