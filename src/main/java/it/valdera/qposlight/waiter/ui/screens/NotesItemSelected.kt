/*
 * Callback taking an item index: it records which item the notes dialog is for, then makes that
 * dialog visible.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class NotesItemSelected(
    private val notesItemIndex: MutableIntState,
    private val showNotesDialog: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(itemIndex: Int) {
        notesItemIndex.intValue = itemIndex
        showNotesDialog.value = true
    }
}
