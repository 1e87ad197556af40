/*
 * Reads the notes state only when invoked and passes its latest text to onConfirm.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

internal class ItemNotesConfirmAction(
    private val onConfirm: (String) -> Unit,
    private val notes: MutableState<String>,
) : () -> Unit {
    override fun invoke() { onConfirm(notes.value) }
}
