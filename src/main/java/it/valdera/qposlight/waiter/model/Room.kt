/*
 * Immutable room with a sortOrder; every field defaults, to 0 or an empty name.
 */
package it.valdera.qposlight.waiter.model

data class Room(
    val id: Long = 0,
    val name: String = "",
    val sortOrder: Int = 0
)
