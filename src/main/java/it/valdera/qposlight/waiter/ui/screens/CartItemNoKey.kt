/*
 * Key function that ignores its argument and returns null for every item.
 */
package it.valdera.qposlight.waiter.ui.screens

object CartItemNoKey : (Any) -> Any? {
    override fun invoke(orderItem: Any) = null
}
