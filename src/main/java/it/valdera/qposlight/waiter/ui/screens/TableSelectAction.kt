/*
 * Click handler for one table card on the map, holding that table and the two state holders it
 * writes.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

import it.valdera.qposlight.waiter.model.TableWithState
import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

/**
 * Asks the covers for a tapped table card: the table is only selected, in the view model and in
 * onTableSelected, once the cover dialog of the table map confirms it.
 */
internal class TableSelectAction(
    private val table: TableWithState,
    viewModel: WaiterViewModel,
    onTableSelected: Function3<*, *, *, Unit>,
    private val pendingTable: MutableState<TableWithState?>,
    private val showCoverDialog: MutableState<Boolean>,
) : () -> Unit {
    /**
     * The table is stored before the flag is raised, so the dialog finds pendingTable already set
     * when it shows.
     */
    override fun invoke() {
        pendingTable.value = table
        showCoverDialog.value = true
    }
}
