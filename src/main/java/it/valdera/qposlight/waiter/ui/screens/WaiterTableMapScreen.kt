/*
 * Renders the waiter's table map. It collects rooms, tables, the selected room and a refresh flag
 * from WaiterViewModel, keeps only the selected room's tables, sorts them by number and lays them
 * out as colored cards in an adaptive grid. Two remembered state holders, for dialog visibility
 * and for the pending table, are handed to the grid items and drive the cover-count prompt.
 * Confirming the prompt calls viewModel.selectTable first and then onTableSelected. formatEuro
 * turns cent amounts into the text shown on the cards.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import it.valdera.qposlight.waiter.model.TableWithState
import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

/**
 * TableCard picks one of these backgrounds from the state string. Any state other than "OCCUPIED"
 * or "BILL_PRINTED", including unknown values, gets TableFree.
 */
private val TableFree = Color(0xFF4CAF50)
private val TableOccupied = Color(0xFFFF9800)
private val TableBillPrinted = Color(0xFF2196F3)

@Composable
fun WaiterTableMapScreen(
    viewModel: WaiterViewModel,
    onTableSelected: (tableId: Long, tableNumber: Int, covers: Int) -> Unit,
    onDisconnect: () -> Unit
) {
    // Each collectAsState subscribes to a view-model flow. A new emission recomposes the screen,
    // which rebuilds filteredTables from the latest rooms, tables and selection.
    val rooms by viewModel.rooms.collectAsState()
    val tablesWithState by viewModel.tablesWithState.collectAsState()
    val selectedRoom by viewModel.selectedRoom.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()

    // The cards' TableSelectAction writes these same state holders.
    val showCoverDialogState = remember { mutableStateOf(false) }
    var showCoverDialog by showCoverDialogState
    val pendingTableState = remember { mutableStateOf<TableWithState?>(null) }
    var pendingTable by pendingTableState

    // Recomputed on every recomposition. With no selected room, every table from all rooms is
    // listed. Tables numbered 7, 2 and 5 in the selected room come out as 2, 5, 7, and tables of
    // other rooms are dropped.
    val filteredTables = run {
        val list = if (selectedRoom != null)
            // The !! is needed because a delegated property cannot be smart-cast. The null check
            // just above guarantees it succeeds.
            tablesWithState.filter { it.roomId == selectedRoom!!.id }
        else tablesWithState
        list.sortedBy { it.tableNumber }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Tavoli",
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )
                IconButton(
                    onClick = { viewModel.refreshTables() },
                    content = refreshIcon)
                // The view model is disconnected before the caller's onDisconnect runs, so
                // navigation away happens after the view model has been told to disconnect.
                IconButton(
                    onClick = { viewModel.disconnect(); onDisconnect() },
                    content = disconnectIcon)
            }

            // Room tabs
            if (rooms.size > 1) {
                // Room tabs appear only with two or more rooms. With a single room, selectedRoom
                // is never changed from this screen, and the room filter uses whatever selection
                // the view model already holds.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(rooms) { room ->
                        Button(onClick = { viewModel.selectRoom(room) }) { Text(room.name) }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // An empty list shows a spinner while a refresh is running and the "Nessun tavolo"
                // text otherwise. This also covers a selected room that has no tables.
                if (filteredTables.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        if (isRefreshing) CircularProgressIndicator()
                        else Text(
                            "Nessun tavolo",
                            style = MaterialTheme.typography.bodyLarge,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                } else {
                    // Adaptive cells fit as many columns of at least 100dp as the width allows.
                    // For example, 360dp minus 24dp of padding with 10dp spacing gives (336 + 10)
                    // / (100 + 10) = 3 columns.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(minSize = 100.dp),
                        contentPadding = PaddingValues(12.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Items are keyed by tableId, so a card keeps its identity when the sorted
                        // order changes. The ids must be unique, because the lazy grid rejects
                        // duplicate keys. The item content comes from WaiterTableCardItem, invoked
                        // with this grid item scope and the index.
                        items(filteredTables.size, key = { filteredTables[it].tableId }) {
                            WaiterTableCardItem(filteredTables, viewModel, onTableSelected, pendingTableState, showCoverDialogState)
                                .invoke(this, it)
                        }
                    }
                }
            }
        }
    }

    // Both conditions must hold, so a pending table without the flag, or the flag without a table,
    // shows nothing.
    if (showCoverDialog && pendingTable != null) {
        CoverPromptDialog(
            tableNumber = pendingTable!!.tableNumber,
            onConfirm = { covers ->
                val table = pendingTable!!
                showCoverDialog = false
                pendingTable = null
                viewModel.selectTable(table.tableId, table.tableNumber, covers)
                onTableSelected(table.tableId, table.tableNumber, covers)
            },
            onDismiss = { showCoverDialog = false; pendingTable = null }
        )
    }
}

@Composable
internal fun TableCard(tableState: TableWithState, onSelect: () -> Unit) {
    // The state string is compared exactly, so a differently cased value falls back to the free
    // color.
    val bgColor = when (tableState.state) {
        "OCCUPIED" -> TableOccupied
        "BILL_PRINTED" -> TableBillPrinted
        else -> TableFree
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clickable(onClick = onSelect),
        colors = CardDefaults.cardColors(containerColor = bgColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // A null displayName falls back to the table number. For example, table 12 with no
            // display name shows "12".
            Text(
                text = tableState.displayName ?: tableState.tableNumber.toString(),
                style = MaterialTheme.typography.headlineMedium,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Extra lines appear only for non-free tables, and each one only when its value is
            // positive. For example, OCCUPIED with 4 covers, 35 minutes and a total of 4250 shows
            // "4 cop.", "35 min" and the formatted total. Null values are skipped.
            if (tableState.state != "FREE") {
                tableState.activeOrderCovers?.takeIf { it > 0 }?.let {
                    Text(
                        "$it cop.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color.White.copy(alpha = 0.9f)
                    )
                }
                if (tableState.elapsedMinutes > 0)
                    Text(
                        "${tableState.elapsedMinutes} min",
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color.White.copy(alpha = 0.9f)
                    )
                tableState.activeOrderTotal?.takeIf { it > 0 }?.let {
                    Text(
                        formatEuro(it),
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

@Composable
private fun CoverPromptDialog(
    tableNumber: Int,
    onConfirm: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    // The dialog is composed only while it is shown, so this remembered text starts again at "2"
    // each time the prompt opens.
    var coverText by remember { mutableStateOf("2") }
    // On confirm, text that is not a whole number, such as "" or "due", is passed on as 0 covers.
    // Negative numbers pass through unchanged.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onConfirm(coverText.toIntOrNull() ?: 0) },
                content = { Text("Conferma") })
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = { Text("Annulla") })
        },
        title = { Text("Tavolo $tableNumber") },
        text = {
            Column {
                Text("Numero coperti:")
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    value = coverText,
                    onValueChange = { coverText = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true
                )
            }
        }
    )
}

/**
 * Divides by 100.0 and rounds to two decimals using the default locale's decimal separator. For
 * example, 1250 becomes "12.50 €" or "12,50 €", and 5 becomes "0.05 €" or "0,05 €".
 */
fun formatEuro(centesimi: Long): String =
    "%.2f €".format(centesimi / 100.0)
