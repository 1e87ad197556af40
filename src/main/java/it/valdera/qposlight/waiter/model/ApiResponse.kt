/*
 * Envelope for every API reply: check success before reading data, which may be null.
 */
package it.valdera.qposlight.waiter.model

data class ApiResponse<T>(
    val success: Boolean = false,
    val data: T? = null,
    val error: String? = null
)
