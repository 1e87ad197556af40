/*
 * Holds the state of a waiter client that talks to a POS server through PosApiService: the
 * connection, rooms and tables, the product catalog, the selected table's open order and a local
 * cart, all exposed to the UI as StateFlows. connect must succeed first; it configures the api,
 * checks it by fetching products, saves the IP, then loads categories, rooms and tables and starts
 * a 15-second table poll. selectTable followed by loadExistingOrder sets the table context that
 * sendOrder and printPreconto read. All network work runs in viewModelScope, and failed loads are
 * swallowed, leaving earlier values in place.
 */
package it.valdera.qposlight.waiter.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import it.valdera.qposlight.waiter.api.ApiClient
import it.valdera.qposlight.waiter.api.PosApiService
import it.valdera.qposlight.waiter.model.AddItemsRequest
import it.valdera.qposlight.waiter.model.Category
import it.valdera.qposlight.waiter.model.NewOrderRequest
import it.valdera.qposlight.waiter.model.OrderItem
import it.valdera.qposlight.waiter.model.OrderItemRequest
import it.valdera.qposlight.waiter.model.Product
import it.valdera.qposlight.waiter.model.Room
import it.valdera.qposlight.waiter.model.TableWithState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WaiterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only the pos_ip key is used. It is written after a successful connect and read back by
     * getSavedIp.
     */
    private val prefs = application.getSharedPreferences("waiter_prefs", Context.MODE_PRIVATE)

    // Connection
    private val _connectionState = MutableStateFlow(ConnectionState.Disconnected)
    val connectionState = _connectionState.asStateFlow()

    private val _connectionError = MutableStateFlow<String?>(null)
    val connectionError = _connectionError.asStateFlow()

    // Data
    private val _rooms = MutableStateFlow<List<Room>>(emptyList())
    val rooms = _rooms.asStateFlow()

    private val _tablesWithState = MutableStateFlow<List<TableWithState>>(emptyList())
    val tablesWithState = _tablesWithState.asStateFlow()

    private val _products = MutableStateFlow<List<Product>>(emptyList())
    val products = _products.asStateFlow()

    private val _categories = MutableStateFlow<List<Category>>(emptyList())
    val categories = _categories.asStateFlow()

    // UI State
    private val _selectedRoom = MutableStateFlow<Room?>(null)
    val selectedRoom = _selectedRoom.asStateFlow()

    private val _existingItems = MutableStateFlow<List<OrderItem>>(emptyList())
    val existingItems = _existingItems.asStateFlow()

    private val _cartItems = MutableStateFlow<List<OrderItem>>(emptyList())
    val cartItems = _cartItems.asStateFlow()

    private val _isSending = MutableStateFlow(false)
    val isSending = _isSending.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    // Current table context
    var currentTableId: Long = 0
        private set
    var currentTableNumber: Int = 0
        private set
    var currentCovers: Int = 0
        private set
    /**
     * Null means no open order is known for the table, so sendOrder creates a new order and
     * printPreconto refuses to print.
     */
    var currentOrderId: Long? = null
        private set
    // Set while the table's open order could not be loaded, so a send can't tell whether to add.
    private var orderLookupFailed = false

    /**
     * Null while disconnected or after a failed connect. The loaders check it and return early,
     * while sendOrder dereferences it directly inside its try block.
     */
    private var api: PosApiService? = null
    /**
     * Kept so that a reconnect cancels the previous poll before starting a new one, and so that
     * disconnect and onCleared can stop it.
     */
    private var refreshJob: Job? = null

    /**
     * Returns an empty string when no IP has been saved yet.
     */
    fun getSavedIp(): String = prefs.getString("pos_ip", "") ?: ""

    // ─── Connection ──────────────────────────────────────────────────────────

    fun connect(ip: String) {
        viewModelScope.launch {
            _connectionState.value = ConnectionState.Connecting
            _connectionError.value = null
            try {
                api = ApiClient.configure(ip)
                // The product list doubles as the connection check, so a single request both
                // validates the server and fills the products.
                val check = api!!.getProducts()
                // A reply with success false is turned into an exception so it takes the same
                // error path, carrying the server's message or a fallback text.
                if (!check.success) throw Exception(check.error ?: "Server error")

                // The IP is stored only after the server has answered successfully, so a wrong
                // address is never saved.
                prefs.edit().putString("pos_ip", ip).apply()

                _products.value = check.data ?: emptyList()
                _connectionState.value = ConnectionState.Connected

                // Each of these launches its own coroutine, so they run alongside this one and
                // their failures cannot change the connection state.
                loadCatalog()
                loadTables()
                startAutoRefresh()
            } catch (e: Exception) {
                _connectionState.value = ConnectionState.Error
                _connectionError.value = e.message ?: "Connessione fallita"
                // Clearing api makes the loaders return early.
                api = null
            }
        }
    }

    private fun loadCatalog() {
        viewModelScope.launch {
            try {
                val service = api ?: return@launch
                val cats = service.getCategories()
                // Sorted ascending by sortOrder. If the request fails, the previous categories
                // stay.
                _categories.value = (cats.data ?: emptyList()).sortedBy { it.sortOrder }
            } catch (_: Exception) {}
        }
    }

    // ─── Tables ──────────────────────────────────────────────────────────────

    fun loadTables() {
        viewModelScope.launch {
            try {
                val service = api ?: return@launch
                val roomsResp = service.getRooms()
                val rooms = roomsResp.data ?: emptyList()
                _rooms.value = rooms.sortedBy { it.sortOrder }

                // Keeps the user's choice across reloads. The default is the first room in the
                // order the server returned it.
                if (_selectedRoom.value == null && rooms.isNotEmpty()) {
                    _selectedRoom.value = rooms.first()
                }

                // The connection may have been dropped while rooms were loading
                val tablesResp = api?.getTablesWithState() ?: return@launch
                _tablesWithState.value = tablesResp.data ?: emptyList()
            } catch (_: Exception) {}
        }
    }

    fun refreshTables() {
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val service = api
                if (service != null) {
                    val resp = service.getTablesWithState()
                    _tablesWithState.value = resp.data ?: emptyList()
                }
            } catch (_: Exception) {}
            // Reset outside the try block, so the refresh indicator also clears after a failed
            // request.
            _isRefreshing.value = false
        }
    }

    private fun startAutoRefresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            while (isActive) {
                // The delay comes first, so the first poll happens 15 seconds after connect, once
                // loadTables has done the initial load.
                delay(15_000)
                // If api is null, continue jumps back to the delay, so that round is skipped
                // without ending the loop.
                val service = api ?: continue
                try {
                    val resp = service.getTablesWithState()
                    _tablesWithState.value = resp.data ?: emptyList()
                } catch (_: Exception) {}
            }
        }
    }

    fun selectRoom(room: Room) {
        // Only changes the selected room. Nothing is reloaded.
        _selectedRoom.value = room
    }

    // ─── Order management ─────────────────────────────────────────────────────

    fun selectTable(tableId: Long, tableNumber: Int, covers: Int) {
        // Resets the table context. currentOrderId stays null until loadExistingOrder is called
        // and answers.
        currentTableId = tableId
        currentTableNumber = tableNumber
        currentCovers = covers
        currentOrderId = null
        orderLookupFailed = false
        _existingItems.value = emptyList()
        _cartItems.value = emptyList()
    }

    fun loadExistingOrder(tableId: Long) {
        viewModelScope.launch {
            try {
                // If api is null, resp is null and the else branch treats the table as having no
                // open order.
                val resp = api?.getOrderByTable(tableId)
                // A late answer for a table left meanwhile must not set the current table's order.
                if (tableId != currentTableId) return@launch
                orderLookupFailed = false
                val order = resp?.data
                if (order != null) {
                    currentOrderId = order.id
                    // The covers stored on the server's order replace the covers passed to
                    // selectTable.
                    currentCovers = order.covers
                    _existingItems.value = order.items
                } else {
                    currentOrderId = null
                    _existingItems.value = emptyList()
                }
            } catch (_: Exception) {
                if (tableId != currentTableId) return@launch
                // sendOrder checks this flag and refuses to send until a later lookup for this
                // table succeeds.
                orderLookupFailed = true
                currentOrderId = null
                _existingItems.value = emptyList()
            }
        }
    }

    // ─── Cart ─────────────────────────────────────────────────────────────────

    fun addProduct(product: Product) {
        val list = _cartItems.value.toMutableList()
        // Only lines without notes are merged. Adding a product twice gives one line with quantity
        // 2; after notes are set on that line, the next add starts a new line with quantity 1.
        val i = list.indexOfFirst { it.productId == product.id && it.notes == null }
        if (i >= 0) {
            list[i] = list[i].copy(quantity = list[i].quantity + 1)
        } else {
            list.add(OrderItem(
                productId = product.id,
                productDesc = product.description,
                quantity = 1,
                unitPrice = product.price,
                comandaPrinterId = product.comandaPrinterId
            ))
        }
        _cartItems.value = list
    }

    fun removeItem(index: Int) {
        val list = _cartItems.value.toMutableList()
        // An out-of-range index is ignored.
        if (index < 0 || index >= list.size) return
        // Removes one unit at a time. A line with quantity 1 is dropped entirely.
        if (list[index].quantity > 1) {
            list[index] = list[index].copy(quantity = list[index].quantity - 1)
        } else {
            list.removeAt(index)
        }
        _cartItems.value = list
    }

    fun updateItemNotes(index: Int, notes: String?) {
        val list = _cartItems.value.toMutableList()
        if (index < 0 || index >= list.size) return
        // Once a line has notes, addProduct stops merging new units into it.
        list[index] = list[index].copy(notes = notes)
        _cartItems.value = list
    }

    /**
     * Sums in the unit of unitPrice, widening the quantity to Long first. For example, 2 × 350
     * plus 1 × 200 gives 900.
     */
    fun cartTotal(): Long = _cartItems.value.sumOf { it.unitPrice * it.quantity.toLong() }
    fun cartCount(): Int = _cartItems.value.sumOf { it.quantity }

    // ─── Send order ───────────────────────────────────────────────────────────

    fun sendOrder(onSuccess: () -> Unit, onError: (String) -> Unit) {
        // This snapshot is what gets sent, and it is subtracted from the live cart after a
        // successful send.
        val items = _cartItems.value
        if (items.isEmpty()) return
        // Without the table's open order a send could open a second one, so it is looked up again
        // and the waiter sends once more.
        if (orderLookupFailed) {
            // Starts a new lookup and reports an error. Once the lookup completes, the waiter has
            // to send again.
            loadExistingOrder(currentTableId)
            onError("Ordine del tavolo non caricato, riprova")
            return
        }
        viewModelScope.launch {
            _isSending.value = true
            try {
                val requestItems = items.map {
                    OrderItemRequest(
                        productId = it.productId,
                        productDesc = it.productDesc,
                        quantity = it.quantity,
                        unitPrice = it.unitPrice,
                        notes = it.notes,
                        comandaPrinterId = it.comandaPrinterId
                    )
                }

                // currentOrderId decides between adding items to the open order and creating a new
                // order with the table context.
                val resp = if (currentOrderId != null) {
                    // Add items to existing order
                    api!!.addItems(
                        id = currentOrderId!!,
                        body = AddItemsRequest(items = requestItems)
                    )
                } else {
                    // Create new order
                    api!!.createOrder(
                        body = NewOrderRequest(
                            tableId = currentTableId,
                            tableNumber = currentTableNumber,
                            covers = currentCovers,
                            items = requestItems
                        )
                    )
                }

                if (resp.success) {
                    // Only the sent units leave the cart; those added while the request ran stay.
                    val left = _cartItems.value.toMutableList()
                    items.forEach { sent ->
                        val i = left.indexOfFirst { it.productId == sent.productId }
                        if (i < 0) return@forEach
                        if (left[i].quantity > sent.quantity) {
                            left[i] = left[i].copy(quantity = left[i].quantity - sent.quantity)
                        } else {
                            left.removeAt(i)
                        }
                    }
                    _cartItems.value = left
                    // Cleared before the callback so the UI sees sending as finished when
                    // onSuccess runs.
                    _isSending.value = false
                    // Reloads the table states so the table shows the order just sent.
                    refreshTables()
                    onSuccess()
                } else {
                    _isSending.value = false
                    onError(resp.error ?: "Errore server")
                }
            } catch (e: Exception) {
                _isSending.value = false
                onError(e.message ?: "Errore invio comanda")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the poll explicitly. viewModelScope is also cancelled when the ViewModel is
        // cleared.
        refreshJob?.cancel()
    }

    fun disconnect() {
        // Clears the connection and the loaded data, while the table context, the cart and the
        // saved IP stay as they are.
        refreshJob?.cancel()
        _connectionState.value = ConnectionState.Disconnected
        api = null
        _rooms.value = emptyList()
        _tablesWithState.value = emptyList()
        _products.value = emptyList()
        _categories.value = emptyList()
        _selectedRoom.value = null
    }

    fun printPreconto(onSuccess: () -> Unit, onError: (String) -> Unit) {
        // These checks run synchronously, so a missing connection or order is reported at once
        // without launching a coroutine.
        val service = api ?: run {
            onError("Non connesso al server")
            return
        }
        // Captured before launching, so a later selectTable cannot change which order gets
        // printed.
        val orderId = currentOrderId
        if (orderId == null) {
            onError("Nessun ordine attivo")
            return
        }
        viewModelScope.launch {
            try {
                val resp = service.printPreconto(orderId)
                if (resp.success) onSuccess() else onError(resp.error ?: "Errore stampa preconto")
            } catch (e: Exception) {
                onError(e.message ?: "Errore connessione")
            }
        }
    }
}
