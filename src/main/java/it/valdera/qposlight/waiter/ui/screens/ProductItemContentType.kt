package it.valdera.qposlight.waiter.ui.screens

/**
 * Builds content types for product items.
 *
 * @property contentType content type provider.
 * @property items backing product list.
 */
internal class ProductItemContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * An index outside items throws; the type comes from the item at that index.
     */
    override fun invoke(index: Int): Any = contentType(items[index])
}
