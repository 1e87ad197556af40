/*
 * Drives the order screen end to end against the stub server: filtering and adding products,
 * editing the cart in its sheet, sending to free and busy tables, failures and the pre-bill. Each
 * test connects, opens a table through the map and checks the visible text. tillOrder prepares
 * open orders on the server side first. Amounts are checked through formatEuro, the same formatter
 * the screen uses.
 */
package it.valdera.qposlight.waiter

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso.pressBack
import it.valdera.qposlight.waiter.ui.screens.formatEuro
import org.junit.Test

class OrderJobsTest : WaiterAppTest() {

    /** Opens the cart sheet, waits for the text and closes the sheet again. */
    private fun seeInCart(text: String) {
        compose.onNodeWithContentDescription("Carrello").performClick()
        waitForText(text)
        pressBack()
        // An open sheet always contains the Da inviare header, so its absence proves that back
        // closed the sheet.
        compose.onNodeWithText("Da inviare").assertDoesNotExist()
    }

    private fun send() = compose.onNodeWithText("INVIA").performClick()

    @Test
    fun orderScreenListsTheSentItemsFiltersProductsAndFillsTheCart() {
        tillOrder(12, 1)
        connect()
        openTable("1")
        seeInCart("2x Peposo")

        // Tapping the same chip twice first selects Primi and then clears the filter, which brings
        // the other products back.
        compose.onNodeWithText("Primi").performClick()
        compose.onNodeWithText("Ribollita").assertIsDisplayed()
        compose.onNodeWithText("Bruschetta").assertDoesNotExist()
        compose.onNodeWithText("Primi").performClick()
        compose.onNodeWithText("Bruschetta").assertIsDisplayed()

        // Search matches in any case, so caff finds Caffè and hides Bruschetta.
        compose.onNode(hasSetTextAction()).performTextReplacement("caff")
        compose.onNodeWithText("Bruschetta").assertDoesNotExist()
        repeat(2) { compose.onNodeWithText("Caffè").performClick() }
        // Two taps on one product show as 2 in the cart button's badge.
        compose.onNodeWithText("2").assertIsDisplayed()
        compose.onNodeWithText(formatEuro(300)).assertIsDisplayed()

        compose.onNodeWithContentDescription("Indietro").performClick()
        waitForText("Tavoli")
    }

    @Test
    fun cartSheetTakesOneUnitOffAndKeepsNotesOnlyOnOk() {
        connect()
        openTable("2")
        repeat(2) { compose.onNodeWithText("Pici all'aglione").performClick() }
        compose.onNodeWithText("Bruschetta").performClick()
        compose.onNodeWithContentDescription("Carrello").performClick()
        compose.onNodeWithText("Da inviare").assertIsDisplayed()
        // Repeated taps on a product merge into one line that carries its quantity.
        compose.onNodeWithText("2x Pici all'aglione").assertIsDisplayed()
        compose.onNodeWithText(formatEuro(2200)).assertIsDisplayed()

        // Removing takes one unit off the line rather than deleting the whole line.
        compose.onAllNodesWithContentDescription("Rimuovi")[0].performClick()
        compose.onNodeWithText("1x Pici all'aglione").assertIsDisplayed()

        // Restricted to dialogs, so the search field behind does not match. The matcher is
        // resolved at each use, which happens after the dialog is open.
        val notesField = compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
        compose.onAllNodesWithContentDescription("Note")[1].performClick()
        notesField.performTextReplacement("ben caldi")
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("ben caldi", substring = true).assertIsDisplayed()
        compose.onAllNodesWithContentDescription("Note")[1].performClick()
        notesField.performTextReplacement("freddi")
        // Annulla discards the edit, so the saved notes stay and freddi never shows.
        compose.onNodeWithText("Annulla").performClick()
        compose.onNodeWithText("ben caldi", substring = true).assertIsDisplayed()

        pressBack()
        compose.onNodeWithText("Da inviare").assertDoesNotExist()
    }

    @Test
    fun sendOnAFreeTableCreatesTheOrderWithItsCovers() {
        connect()
        openTable("3")
        compose.onNodeWithText("Bruschetta").performClick()
        send()
        waitForText("Comanda inviata!")
        waitForText(formatEuro(450))
        // After a send the screen goes back to the map, which shows the new order's covers.
        compose.onNodeWithText("Tavoli").assertIsDisplayed()
        compose.onNodeWithText("2 cop.").assertIsDisplayed()
    }

    @Test
    fun sendOnATableWithAnOpenOrderAddsTheLines() {
        tillOrder(12, 1)
        connect()
        openTable("1")
        seeInCart("2x Peposo")
        compose.onNodeWithText("Bruschetta").performClick()
        send()
        waitForText("Comanda inviata!")
        // The total covers both the existing lines and the new one, which proves the lines were
        // added rather than a second order being made.
        waitForText(formatEuro(3450))
    }

    @Test
    fun aFailedOrderLookupIsNotTakenForAFreeTable() {
        tillOrder(12, 1)
        connect()
        waitForText("1")
        // The open order's lookup fails while the server is down, and the server is back for the send
        stub.stop()
        openTable("1")
        // Real time passes so the failing lookup can finish while the server is down, before it
        // restarts.
        Thread.sleep(1_000)
        compose.waitForIdle()
        stub.start(port)
        compose.onNodeWithText("Bruschetta").performClick()
        send()
        // The send is refused instead of opening a new order on a table that already has one.
        waitForText("Ordine del tavolo non caricato, riprova")
        // Moving the test clock past the snackbar's display time clears the message before the
        // next step.
        compose.mainClock.advanceTimeBy(5_000)
        seeInCart("2x Peposo")
        send()
        waitForText("Comanda inviata!")
        waitForText(formatEuro(3450))
    }

    @Test
    fun aServerErrorShowsItsTextAndKeepsTheCart() {
        connect()
        openTable("4")
        repeat(2) { compose.onNodeWithText("Bruschetta").performClick() }
        // The till opens an order on the table meanwhile, so the server refuses a second one
        tillOrder(14, 4)
        send()
        // The server's refusal text is shown as it is, and the screen keeps the table and its two
        // cart units.
        waitForText("Il tavolo 4 ha già un ordine aperto")
        compose.onNodeWithText("Tavolo 4").assertIsDisplayed()
        compose.onNodeWithText("2").assertIsDisplayed()
    }

    @Test
    fun precontoPrintsTheOpenOrderAndNeedsOne() {
        connect()
        openTable("2")
        compose.onNodeWithText("Preconto").performClick()
        waitForText("Nessun ordine attivo")
        compose.mainClock.advanceTimeBy(5_000)

        compose.onNodeWithContentDescription("Indietro").performClick()
        tillOrder(12, 1)
        openTable("1")
        seeInCart("2x Peposo")
        compose.onNodeWithText("Preconto").performClick()
        waitForText("Preconto stampato")
    }
}
