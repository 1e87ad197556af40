package it.valdera.qposlight.waiter.ui.screens

/**
 * Builds category chip content types.
 *
 * @property contentType content type provider.
 * @property items backing category list.
 */
internal class CategoryItemContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * An index outside items throws; the type comes from the item at that index.
     */
    override fun invoke(index: Int): Any = contentType(items[index])
}
