/*
 * Handles text field changes by storing each edit in the shared notes state.
 */
package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.runtime.MutableState

internal class ItemNotesChangeAction(
    private val notes: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) { notes.value = text }
}
