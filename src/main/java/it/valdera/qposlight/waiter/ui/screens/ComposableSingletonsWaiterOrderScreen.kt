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
    internal val lambda_1: @Composable () -> Unit = {
        ComposableSingletonsWaiterOrderScreen1()
    }

    /**
     * The RowScope receiver lets this fill Row-scoped content slots; the text itself uses no Row
     * API.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        ComposableSingletonsWaiterOrderScreen2()
    }

    /**
     * This is the same 88 dp spacer as lambda_11, typed for LazyItemScope so it can be emitted as
     * a list item.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        ComposableSingletonsWaiterOrderScreen3()
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        ComposableSingletonsWaiterOrderScreen6()
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        ComposableSingletonsWaiterOrderScreen7()
    }

    internal val lambda_6: @Composable () -> Unit = {
        ComposableSingletonsWaiterOrderScreen8()
    }

    internal val lambda_7: @Composable () -> Unit = {
        ComposableSingletonsWaiterOrderScreen9()
    }

    internal val lambda_8: @Composable RowScope.() -> Unit = {
        ComposableSingletonsWaiterOrderScreen10()
    }

    internal val lambda_9: @Composable RowScope.() -> Unit = {
        ComposableSingletonsWaiterOrderScreen11()
    }

    /**
     * This is the same "OK" text as lambda_2, without a receiver, for slots that take plain
     * composable content.
     */
    internal val lambda_10: @Composable () -> Unit = {
        ComposableSingletonsWaiterOrderScreen2()
    }

    internal val lambda_11: @Composable () -> Unit = {
        ComposableSingletonsWaiterOrderScreen3()
    }
}

@Composable
private fun ComposableSingletonsWaiterOrderScreen1() {
    // "Cerca" is the only label accessibility services can announce for this icon-only element.
    Icon(Icons.Default.Search, contentDescription = "Cerca")
}

@Composable
private fun ComposableSingletonsWaiterOrderScreen2() {
    Text("OK")
}

@Composable
private fun ComposableSingletonsWaiterOrderScreen3() {
    Spacer(modifier = Modifier.height(88.dp))
}

@Composable
private fun ComposableSingletonsWaiterOrderScreen10() {
    Text("Annulla")
}

@Composable
private fun ComposableSingletonsWaiterOrderScreen11() {
    Text("OK")
}
