package it.valdera.qposlight.waiter.ui.screens

/**
 * Returns null for every item, whatever it is given.
 */
private object CategoryNoContentType : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}

/**
 * Builds stable keys for category chip rows.
 *
 * @property key category key provider.
 * @property items backing category list.
 */
internal class CategoryItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * The key comes from the item rather than the index, so it follows the item when the list is
     * reordered.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
