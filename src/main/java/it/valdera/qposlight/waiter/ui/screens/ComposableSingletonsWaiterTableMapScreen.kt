/*
 * Keeps one shared instance each of the table map screen's refresh and disconnect icons and its OK
 * and cancel button contents. Each wraps the same-named top-level block in this package and is
 * cast to a plain function type, which the file-wide unchecked-cast suppression covers.
 */
@file:Suppress("UNCHECKED_CAST")

package it.valdera.qposlight.waiter.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared instances of the table map screen's composable lambdas that capture no state.
 */
internal object ComposableSingletonsWaiterTableMapScreen {
    /**
     * The number is the group key; false marks the lambda untracked, since it captures no changing
     * values.
     */
    internal val refreshIcon: (Composer, Int) -> Unit = composableLambdaInstance(
        786852343,
        false,
        it.valdera.qposlight.waiter.ui.screens.refreshIcon
    ) as (Composer, Int) -> Unit

    internal val disconnectIcon: (Composer, Int) -> Unit = composableLambdaInstance(
        -1193919954,
        false,
        it.valdera.qposlight.waiter.ui.screens.disconnectIcon
    ) as (Composer, Int) -> Unit

    /**
     * Button content lambdas take a RowScope receiver, so they have three parameters where the
     * icons have two.
     */
    internal val okButtonContent: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        -1355819959,
        false,
        it.valdera.qposlight.waiter.ui.screens.okButtonContent
    ) as (RowScope, Composer, Int) -> Unit

    internal val cancelButtonContent: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        575305675,
        false,
        it.valdera.qposlight.waiter.ui.screens.cancelButtonContent
    ) as (RowScope, Composer, Int) -> Unit
}
