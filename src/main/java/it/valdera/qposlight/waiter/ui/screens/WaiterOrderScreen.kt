/*
 * Builds the order screen for the view model's current table: a header with back and pre-bill, a
 * search field, category chips, an adaptive product grid, and a bottom row with the cart and send
 * buttons. Products, sent items and cart lines come from view-model flows, while the filters, the
 * cart sheet flag and the notes line index are local state. Taps go to small action objects tied
 * to the view model. Send and pre-bill also receive the shared snackMessage, so their results show
 * through the navigation's snackbar.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.valdera.qposlight.waiter.model.Category
import it.valdera.qposlight.waiter.model.Product
import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

/**
 * Order screen of the table chosen on the map (the view model's current table): products to add,
 * the cart sheet with the items already sent and those to send, "INVIA" and the pre-bill.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaiterOrderScreen(
    viewModel: WaiterViewModel,
    snackMessage: MutableState<String?>,
    onBack: () -> Unit
) {
    val products by viewModel.products.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val existingItems by viewModel.existingItems.collectAsState()
    val cartItems by viewModel.cartItems.collectAsState()
    // Kept as a State rather than delegated, so it can be handed to the send button content, which
    // reads it there.
    val isSending = viewModel.isSending.collectAsState()

    val selectedCategory = remember { mutableStateOf<Category?>(null) }
    var search by remember { mutableStateOf("") }
    val showCartSheet = remember { mutableStateOf(false) }
    val showNotesDialog = remember { mutableStateOf(false) }
    // -1 means no line is chosen. The dialog below opens only for an index inside the current
    // cart.
    val notesItemIndex = remember { mutableIntStateOf(-1) }

    // Keyed on the table id, so the sent items load on first composition and again whenever the
    // current table changes while this screen stays shown.
    LaunchedEffect(viewModel.currentTableId) { viewModel.loadExistingOrder(viewModel.currentTableId) }
    // System back does the same as the arrow. While the cart sheet is open, back closes the sheet
    // first, which the tests' seeInCart relies on.
    BackHandler(onBack = onBack)

    // Both filters must pass: a chosen category keeps only its own products, and a non-blank
    // search keeps descriptions containing the trimmed text in any case. For example, the search "
    // CAFF " is trimmed to CAFF and still matches Caffè; with no category and a blank search,
    // every product passes.
    val filteredProducts: List<Any?> = products.filter { product ->
        (selectedCategory.value == null || product.categoryId == selectedCategory.value!!.id) &&
            (search.isBlank() || product.description.contains(search.trim(), ignoreCase = true))
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding()) {
        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Indietro")
            }
            Text(
                text = "Tavolo ${viewModel.currentTableNumber}",
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            TextButton(
                onClick = PrintPrecontoAction(viewModel, snackMessage),
                content = { Text("Preconto") })
        }

        OutlinedTextField(
            value = search,
            onValueChange = { search = it },
            placeholder = { Text("Cerca") },
            leadingIcon = ComposableSingletonsWaiterOrderScreen.searchIcon,
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        )

        // Category chips: a second tap on the selected chip clears the filter
        LazyRow(
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chips are keyed by category id. Each chip gets the shared selectedCategory, which
            // the filter above reads.
            items(categories.size, key = CategoryItemKey({ (it as Category).id }, categories)) {
                CategoryChipItem(categories, selectedCategory).invoke(this, it)
            }
        }

        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 120.dp),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.weight(1f)
        ) {
            // Keys are built from each product, so grid cells follow their products when the
            // filter changes the list. Each cell gets the view model for its add action.
            items(filteredProducts.size, key = ProductItemKey({ ProductIdKey(it as Product) }, filteredProducts)) {
                ProductGridItem(filteredProducts, viewModel).invoke(this, it)
            }
        }

        // Cart button with count and total, and the send button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedButton(onClick = ShowCartSheetAction(showCartSheet), modifier = Modifier.weight(1f)) {
                Icon(Icons.Default.ShoppingCart, contentDescription = "Carrello")
                // Reading cartItems here recomposes the count and the total when the cart changes.
                if (cartItems.isNotEmpty()) CartCountBadge(viewModel).invoke(this)
                Text(formatEuro(viewModel.cartTotal()))
            }
            Spacer(modifier = Modifier.width(12.dp))
            // Enabled only when there is something to send and no send is in progress, so a double
            // tap cannot send the same cart twice. SendOrderAction gets onBack and snackMessage.
            // The send tests see the map and Comanda inviata! after a success, and this screen
            // with the cart kept after a refusal.
            Button(
                onClick = SendOrderAction(viewModel, onBack, snackMessage),
                enabled = cartItems.isNotEmpty() && !isSending.value,
                modifier = Modifier.weight(1f)
            ) { WaiterOrderSendButtonContent(isSending) }
        }
    }

    if (showCartSheet.value) {
        ModalBottomSheet(onDismissRequest = CloseCartSheet(showCartSheet)) {
            LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp)) {
                // Items already sent to the server for this table
                items(existingItems.size) {
                    CartItemContent(existingItems).invoke(this, it)
                }
                // The divider only separates two groups, so it is left out when nothing has been
                // sent yet. The Da inviare header always shows, even over an empty cart.
                if (existingItems.isNotEmpty()) item(content = ComposableSingletonsWaiterOrderScreen.sentItemsDivider)
                item(content = ComposableSingletonsWaiterOrderScreen.toSendHeader)
                items(count = cartItems.size) {
                    // Each cart line gets the notes index and the dialog flag for its notes
                    // action, and the view model for its remove action.
                    CartSheetItemContent(
                        cartItems,
                        NotesItemSelected(notesItemIndex, showNotesDialog),
                        RemoveOrderItem(viewModel)
                    ).invoke(this, it)
                }
                item(content = ComposableSingletonsWaiterOrderScreen.bottomSpacerItem)
            }
        }
    }

    val notesIndex = notesItemIndex.intValue
    // The index check keeps the dialog from reading a line that is no longer in the cart, for
    // example index 2 after the cart has shrunk to two lines.
    if (showNotesDialog.value && notesIndex in cartItems.indices) {
        // The draft starts from the line's saved notes. It is keyed on the index and dropped
        // whenever the dialog leaves composition, so reopening after Annulla shows the saved
        // notes, not the discarded edit.
        val notes = remember(notesIndex) { mutableStateOf(cartItems[notesIndex].notes ?: "") }
        AlertDialog(
            onDismissRequest = { showNotesDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = ItemNotesConfirmAction({
                        // Blank notes are cleared, so the line merges again with the same product.
                        viewModel.updateItemNotes(notesIndex, it.ifBlank { null })
                        showNotesDialog.value = false
                    }, notes),
                    content = ComposableSingletonsWaiterOrderScreen.okButtonText)
            },
            dismissButton = {
                TextButton(
                    onClick = { showNotesDialog.value = false },
                    content = ComposableSingletonsWaiterOrderScreen.cancelButtonText)
            },
            title = { Text("Note") },
            text = {
                OutlinedTextField(
                    value = notes.value,
                    onValueChange = ItemNotesChangeAction(notes),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
}
