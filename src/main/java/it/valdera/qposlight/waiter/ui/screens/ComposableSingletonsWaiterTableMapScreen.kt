@file:Suppress("UNCHECKED_CAST")

package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared instances of the table map screen's composable lambdas that capture no state.
 */
internal object `ComposableSingletons$WaiterTableMapScreenKt` {
    /**
     * Each number is a fixed group key for its lambda; false makes it untracked, since nothing
     * captured can change. The cast selects the function arity callers invoke.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        786852343,
        false,
        it.valdera.qposlight.waiter.ui.screens.lambda_1
    ) as (Composer, Int) -> Unit

    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        -1193919954,
        false,
        it.valdera.qposlight.waiter.ui.screens.lambda_2
    ) as (Composer, Int) -> Unit

    /**
     * RowScope is the receiver, so this runs only as row content.
     */
    internal val lambda_3: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        -1355819959,
        false,
        it.valdera.qposlight.waiter.ui.screens.lambda_3
    ) as (RowScope, Composer, Int) -> Unit

    internal val lambda_4: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        575305675,
        false,
        it.valdera.qposlight.waiter.ui.screens.lambda_4
    ) as (RowScope, Composer, Int) -> Unit
}
