package it.valdera.qposlight.waiter.ui.screens

/**
 * Builds stable keys for product grid items.
 *
 * @property key product key provider.
 * @property items backing product list.
 */
internal class ProductItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * The key comes from the item at index, so it tracks that item across reorders.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
