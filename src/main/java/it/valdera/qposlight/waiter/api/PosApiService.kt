/*
 * Declares the server's REST endpoints for rooms, tables, menu and orders. Retrofit generates the
 * implementation, and every call is a suspend function returning an ApiResponse envelope that
 * callers must check for success.
 */
package it.valdera.qposlight.waiter.api

import it.valdera.qposlight.waiter.model.AddItemsRequest
import it.valdera.qposlight.waiter.model.ApiResponse
import it.valdera.qposlight.waiter.model.Category
import it.valdera.qposlight.waiter.model.NewOrderRequest
import it.valdera.qposlight.waiter.model.Order
import it.valdera.qposlight.waiter.model.Product
import it.valdera.qposlight.waiter.model.Room
import it.valdera.qposlight.waiter.model.TableWithState
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PosApiService {

    /**
     * Paths have no leading slash, so they resolve under the configured base URL's path rather
     * than the host root.
     */
    @GET("api/rooms")
    suspend fun getRooms(): ApiResponse<List<Room>>

    @GET("api/tables")
    suspend fun getTablesWithState(): ApiResponse<List<TableWithState>>

    @GET("api/categories")
    suspend fun getCategories(): ApiResponse<List<Category>>

    @GET("api/products")
    suspend fun getProducts(): ApiResponse<List<Product>>

    @GET("api/orders/table/{tableId}")
    suspend fun getOrderByTable(@Path("tableId") id: Long): ApiResponse<Order>

    /**
     * Gson fills Map<String, Any> with Double for JSON numbers, so an id read from data needs
     * converting to Long.
     */
    @POST("api/orders")
    suspend fun createOrder(@Body body: NewOrderRequest): ApiResponse<Map<String, Any>>

    @POST("api/orders/{id}/items")
    suspend fun addItems(
        @Path("id") id: Long,
        @Body body: AddItemsRequest
    ): ApiResponse<Map<String, Any>>

    @POST("api/orders/{id}/preconto")
    suspend fun printPreconto(@Path("id") id: Long): ApiResponse<String>
}
