package it.valdera.qposlight.waiter.ui.screens

import it.valdera.qposlight.waiter.model.Product

/**
 * Builds stable keys from product identifiers.
 */
internal object ProductIdKey : (Product) -> Any {
    /**
     * Products with equal ids get the same key.
     */
    override fun invoke(product: Product): Any = product.id
}
