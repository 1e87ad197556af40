package it.valdera.qposlight.waiter.model

/**
 * Vista di un tavolo con il suo stato runtime (ordine attivo se presente).
 */
data class TableWithState(
    val tableId: Long = 0,
    val tableNumber: Int = 0,
    val displayName: String? = null,
    val seats: Int = 4,
    val roomId: Long = 0,
    val state: String = "FREE",
    // Se ha un ordine attivo:
    val activeOrderId: Long? = null,
    val activeOrderNumber: Int? = null,
    val activeOrderStatus: String? = null,
    val activeOrderTotal: Long? = null,
    val activeOrderCovers: Int? = null,
    val elapsedMinutes: Long = 0,
)
