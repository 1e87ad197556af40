package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas of the order screen
object ComposableSingletonsWaiterOrderScreen {
    /**
     * Each val is built once with the object, so every caller gets the same lambda instance rather
     * than a new one per recomposition.
     */
    internal val searchIcon: @Composable () -> Unit = {
        SearchIcon()
    }

    /**
     * The RowScope receiver lets this fill Row-scoped content slots; the text itself uses no Row
     * API.
     */
    internal val okButtonText: @Composable RowScope.() -> Unit = {
        OkText()
    }

    /**
     * This is the same 88 dp spacer as bottomSpacer, typed for LazyItemScope so it can be emitted
     * as a list item.
     */
    internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        BottomSpacer()
    }

    internal val sentItemsDivider: @Composable LazyItemScope.() -> Unit = {
        SentItemsDivider()
    }

    internal val toSendHeader: @Composable LazyItemScope.() -> Unit = {
        ToSendHeader()
    }

    internal val notesIcon: @Composable () -> Unit = {
        NotesIcon()
    }

    internal val removeIcon: @Composable () -> Unit = {
        RemoveIcon()
    }

    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        CancelText()
    }

    internal val confirmButtonText: @Composable RowScope.() -> Unit = {
        ConfirmText()
    }

    /**
     * This is the same "OK" text as okButtonText, without a receiver, for slots that take plain
     * composable content.
     */
    internal val okText: @Composable () -> Unit = {
        OkText()
    }

    internal val bottomSpacer: @Composable () -> Unit = {
        BottomSpacer()
    }
}

@Composable
private fun SearchIcon() {
    // "Cerca" is the only label accessibility services can announce for this icon-only element.
    Icon(Icons.Default.Search, contentDescription = "Cerca")
}

@Composable
private fun OkText() {
    Text("OK")
}

@Composable
private fun BottomSpacer() {
    Spacer(modifier = Modifier.height(88.dp))
}

@Composable
private fun CancelText() {
    Text("Annulla")
}

@Composable
private fun ConfirmText() {
    Text("OK")
}
