/*
 * Renders one lazy grid cell per table, and the class is itself a composable grid-item function so
 * it can be handed straight to the grid. Each call looks up the table at the given index and shows
 * a TableCard. The card's selection handler gets the same view model, callback and two shared
 * mutable states: the pending table and the cover-dialog flag.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import it.valdera.qposlight.waiter.model.TableWithState
import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel

/**
 * Costruisce l'item composable di una card tavolo con il suo TableSelectAction.
 */
class WaiterTableCardItem(
    private val items: List<TableWithState>,
    private val viewModel: WaiterViewModel,
    private val onTableSelected: Function3<*, *, *, Unit>,
    private val pendingTable: MutableState<TableWithState?>,
    private val showCoverDialog: MutableState<Boolean>
) : @Composable LazyGridItemScope.(Int) -> Unit {

        @Composable
        override fun invoke(scope: LazyGridItemScope, index: Int) {
            // The index must be below items.size, otherwise the list lookup throws, so the grid's
            // item count has to come from this same list.
            val table = items[index]
            // A fresh TableSelectAction is created on every recomposition, bound to this row's
            // table.
            TableCard(
                tableState = table,
                onSelect = TableSelectAction(
                    table = table,
                    viewModel = viewModel,
                    onTableSelected = onTableSelected,
                    pendingTable = pendingTable,
                    showCoverDialog = showCoverDialog
                )
            )
        }
    }
