// Stand-in for the POS server, for running the app here: it serves the app's API (api/PosApiService.kt)
// on loopback from stubs/pos-data.json, keeps the orders in memory and prints each pre-bill to its
// output in place of the printer.
package posserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.time.Instant

class PosServerStub(dataFile: File = File("stubs/pos-data.json")) {
    private class Room(val id: Long, val name: String, val sortOrder: Int)
    private class Table(val tableId: Long, val tableNumber: Int, val displayName: String?, val seats: Int, val roomId: Long)
    private class Category(val id: Long, val description: String, val sortOrder: Int)
    private class Product(
        val id: Long, val description: String, val price: Long, val categoryId: Long,
        var categoryName: String?, val starred: Boolean, var comandaPrinterId: Long
    )
    private class Data(
        val comandaPrinterId: Long, val rooms: List<Room>, val tables: List<Table>,
        val categories: List<Category>, val products: List<Product>
    )
    private class Item(
        var id: Long, val productId: Long, val productDesc: String?, val quantity: Int, val unitPrice: Long,
        val notes: String?, val comandaPrinterId: Long
    )
    private class Order(
        val id: Long, val tableNumber: Int, val tableId: Long, val orderNumber: Int, var status: String,
        val createdAt: String, var totalAmount: Long, val notes: String?, val covers: Int, val items: MutableList<Item>
    )
    private class NewOrder(val tableId: Long, val covers: Int, val notes: String?, val items: List<Item>?)
    private class NewItems(val items: List<Item>?)
    private class Response(val success: Boolean, val data: Any? = null, val error: String? = null)

    private class Failure(message: String) : Exception(message)

    private val gson = Gson()
    private val data = gson.fromJson(dataFile.readText(), Data::class.java).apply {
        products.forEach { p ->
            p.categoryName = categories.firstOrNull { it.id == p.categoryId }?.description
            if (p.comandaPrinterId == 0L) p.comandaPrinterId = comandaPrinterId
        }
    }
    private val orders = mutableListOf<Order>()
    private var lastItemId = 0L
    private var server: HttpServer? = null

    /** Listens on loopback; port 0 takes a free port. Returns the port. */
    fun start(port: Int): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/api/") { exchange -> handle(exchange) }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val response = try {
            val body = exchange.requestBody.bufferedReader().readText()
            val path = exchange.requestURI.path.trimEnd('/').removePrefix("/api/").split("/")
            Response(true, synchronized(this) { route(exchange.requestMethod, path, body) })
        } catch (e: Failure) {
            Response(false, error = e.message)
        } catch (e: Exception) {
            Response(false, error = "Richiesta non valida: ${e.message}")
        }
        val bytes = gson.toJson(response).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: List<String>, body: String): Any? = when {
        method == "GET" && path == listOf("rooms") -> data.rooms
        method == "GET" && path == listOf("tables") -> data.tables.map { tableWithState(it) }
        method == "GET" && path == listOf("categories") -> data.categories
        method == "GET" && path == listOf("products") -> data.products
        method == "GET" && path.size == 3 && path[0] == "orders" && path[1] == "table" ->
            openOrder(table(path[2].toLong()).tableId)
        method == "POST" && path == listOf("orders") -> createOrder(gson.fromJson(body, NewOrder::class.java))
        method == "POST" && path.size == 3 && path[0] == "orders" && path[2] == "items" ->
            addItems(order(path[1].toLong()), gson.fromJson(body, NewItems::class.java).items)
        method == "POST" && path.size == 3 && path[0] == "orders" && path[2] == "preconto" ->
            printPreconto(order(path[1].toLong()))
        else -> throw Failure("Richiesta sconosciuta: $method /api/${path.joinToString("/")}")
    }

    private fun table(id: Long) = data.tables.firstOrNull { it.tableId == id } ?: throw Failure("Tavolo $id non trovato")

    private fun order(id: Long) = orders.firstOrNull { it.id == id } ?: throw Failure("Ordine $id non trovato")

    /** An order stays open until the table is closed at the till, which this stand-in does not do. */
    private fun openOrder(tableId: Long) = orders.lastOrNull { it.tableId == tableId }

    private fun tableWithState(table: Table): Map<String, Any?> {
        val order = openOrder(table.tableId)
        return mapOf(
            "tableId" to table.tableId, "tableNumber" to table.tableNumber, "displayName" to table.displayName,
            "seats" to table.seats, "roomId" to table.roomId,
            "state" to when (order?.status) { null -> "FREE"; "preconto" -> "BILL_PRINTED"; else -> "OCCUPIED" },
            "activeOrderId" to order?.id, "activeOrderNumber" to order?.orderNumber,
            "activeOrderStatus" to order?.status, "activeOrderTotal" to order?.totalAmount,
            "activeOrderCovers" to order?.covers,
            "elapsedMinutes" to (order?.let { Duration.between(Instant.parse(it.createdAt), Instant.now()).toMinutes() } ?: 0L)
        )
    }

    private fun checkedItems(items: List<Item>?): List<Item> {
        if (items.isNullOrEmpty()) throw Failure("Nessun articolo nella comanda")
        items.forEach { item ->
            if (data.products.none { it.id == item.productId }) throw Failure("Prodotto ${item.productId} non trovato")
            if (item.quantity <= 0) throw Failure("Quantità non valida per ${item.productDesc}")
            item.id = ++lastItemId
        }
        return items
    }

    private fun createOrder(request: NewOrder): Map<String, Any> {
        val table = table(request.tableId)
        if (openOrder(table.tableId) != null) throw Failure("Il tavolo ${table.tableNumber} ha già un ordine aperto")
        val items = checkedItems(request.items)
        val order = Order(
            id = (orders.maxOfOrNull { it.id } ?: 0) + 1, tableNumber = table.tableNumber, tableId = table.tableId,
            orderNumber = (orders.maxOfOrNull { it.orderNumber } ?: 0) + 1, status = "open",
            createdAt = Instant.now().toString(), totalAmount = 0, notes = request.notes, covers = request.covers,
            items = items.toMutableList()
        )
        order.totalAmount = order.items.sumOf { it.unitPrice * it.quantity }
        orders += order
        return mapOf("id" to order.id, "orderNumber" to order.orderNumber)
    }

    private fun addItems(order: Order, items: List<Item>?): Map<String, Any> {
        order.items += checkedItems(items)
        order.totalAmount = order.items.sumOf { it.unitPrice * it.quantity }
        return mapOf("id" to order.id, "orderNumber" to order.orderNumber, "totalAmount" to order.totalAmount)
    }

    /** The printer is this server's output: the pre-bill text goes there and back to the caller. */
    private fun printPreconto(order: Order): String {
        val text = buildString {
            appendLine("PRECONTO - Tavolo ${order.tableNumber} - Ordine ${order.orderNumber} - Coperti ${order.covers}")
            order.items.forEach { appendLine("${it.quantity} x ${it.productDesc}  ${euro(it.unitPrice * it.quantity)}") }
            append("TOTALE ${euro(order.totalAmount)}")
        }
        println(text)
        order.status = "preconto"
        return text
    }

    private fun euro(cents: Long) = "%d,%02d €".format(cents / 100, cents % 100)
}

fun main(args: Array<String>) {
    val stub = PosServerStub(File(args.getOrElse(1) { "stubs/pos-data.json" }))
    val port = stub.start(args.getOrElse(0) { "8080" }.toInt())
    println("Stand-in for the POS server (not the real one), for running the app here: http://127.0.0.1:$port/")
}
