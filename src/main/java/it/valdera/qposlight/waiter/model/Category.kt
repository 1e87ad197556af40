/*
 * Menu category returned by api/categories, with each field defaulting when absent from the JSON.
 */
package it.valdera.qposlight.waiter.model

data class Category(
    val id: Long = 0,
    val description: String = "",
    val sortOrder: Int = 0
)
