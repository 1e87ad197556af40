package it.valdera.qposlight.waiter.ui.screens

/**
 * Returns null for every item, whatever it is given.
 */
private object CategoryItemKey : (Any?) -> Void? {
    override fun invoke(p1: Any?): Void? = null
}
