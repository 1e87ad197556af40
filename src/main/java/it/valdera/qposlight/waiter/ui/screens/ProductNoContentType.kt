package it.valdera.qposlight.waiter.ui.screens

/**
 * Returns a null content type for product grid items.
 */
internal object ProductNoContentType : (Any?) -> Any? {
    /**
     * Always returns null, whatever item is passed.
     */
    override fun invoke(item: Any?): Any? = null
}
