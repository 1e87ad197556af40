/*
 * Immutable product carrying its category id and name inline; every field has a default, starred
 * being false.
 */
package it.valdera.qposlight.waiter.model

data class Product(
    val id: Long = 0,
    val description: String = "",
    val price: Long = 0,
    val categoryId: Long = 0,
    val categoryName: String = "",
    val starred: Boolean = false,
    val comandaPrinterId: Long = 0
)
