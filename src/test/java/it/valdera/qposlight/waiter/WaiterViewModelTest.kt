/*
 * Checks WaiterViewModel's cart rules and the error path of the pre-bill. Robolectric supplies the
 * Application, and each test gets a new view model with an empty cart.
 */
package it.valdera.qposlight.waiter

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import it.valdera.qposlight.waiter.model.Product
import it.valdera.qposlight.waiter.viewmodel.WaiterViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class WaiterViewModelTest {
    private val viewModel = WaiterViewModel(ApplicationProvider.getApplicationContext<Application>())
    private val bruschetta = Product(id = 101, description = "Bruschetta", price = 450)

    @Test
    fun aLineWithNotesStaysApartAndTheNextUnitsMergeIntoANewLine() {
        viewModel.addProduct(bruschetta)
        viewModel.updateItemNotes(0, "senza aglio")
        repeat(2) { viewModel.addProduct(bruschetta) }
        assertEquals(listOf(1 to "senza aglio", 2 to null), viewModel.cartItems.value.map { it.quantity to it.notes })
        assertEquals(3, viewModel.cartCount())
        // 3 × 450 = 1350 cents, counting every unit on both lines.
        assertEquals(1350L, viewModel.cartTotal())
    }

    @Test
    fun removingTheLastUnitDropsTheLine() {
        viewModel.addProduct(bruschetta)
        viewModel.removeItem(0)
        assertEquals(emptyList<Any>(), viewModel.cartItems.value)
    }

    @Test
    fun precontoWithoutAServerSaysSo() {
        var error: String? = null
        // No connect call is made, so printPreconto reports through onError and never calls
        // onSuccess.
        viewModel.printPreconto(onSuccess = {}, onError = { error = it })
        assertEquals("Non connesso al server", error)
    }
}
