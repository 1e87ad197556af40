/*
 * Checks the table map: room tabs and their tables, reloading by button and by timer, and the
 * covers dialog that leads to the order screen. It runs on Robolectric, and the timer test idles
 * the main looper by hand.
 */
package it.valdera.qposlight.waiter

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import it.valdera.qposlight.waiter.ui.screens.formatEuro
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TableMapJobsTest : WaiterAppTest() {

    @Test
    fun roomTabsShowTheSelectedRoomsTablesSortedByNumber() {
        connect()
        waitForText("5")
        listOf("Sala", "Veranda", "Giardino").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        // Reading order (row, then column) follows the table numbers, not the server's order
        val places = listOf("1", "2", "3", "4", "5").map {
            compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.let { b -> b.top to b.left }
        }
        // Sorting the positions by top and then by left must give back the same list, so tables 1
        // to 5 are laid out in reading order.
        assertEquals(places.sortedWith(compareBy({ it.first }, { it.second })), places)
        // Table 10 belongs to another room, so it only shows after Veranda is picked.
        compose.onNodeWithText("10").assertDoesNotExist()

        compose.onNodeWithText("Veranda").performClick()
        compose.onNodeWithText("Bancone").assertIsDisplayed()
        compose.onNodeWithText("10").assertIsDisplayed()
        compose.onNodeWithText("1").assertDoesNotExist()
    }

    @Test
    fun aggiornaShowsABusyTablesCoversAndTotal() {
        connect()
        waitForText("5")
        tillOrder(12, 1, covers = 3)
        compose.onNodeWithContentDescription("Aggiorna").performClick()
        // The busy table's covers and its total appear only after the Aggiorna reload.
        waitForText("3 cop.")
        compose.onNodeWithText(formatEuro(3000)).assertIsDisplayed()
    }

    @Test
    fun theMapReloadsByItselfEvery15Seconds() {
        connect()
        waitForText("5")
        tillOrder(12, 1, covers = 5)
        compose.waitForIdle()
        // Nothing reloads right after the till order, so the covers are not shown yet.
        compose.onNodeWithText("5 cop.").assertDoesNotExist()
        // Idling the main looper for 15 seconds fires the timed reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        waitForText("5 cop.")
    }

    @Test
    fun tappingATableAsksTheCoversThenOpensItsOrderScreen() {
        connect()
        waitForText("2")
        compose.onNodeWithText("2").performClick()
        compose.onNodeWithText("Numero coperti:").assertIsDisplayed()
        // Annulla closes the dialog without opening the order screen.
        compose.onNodeWithText("Annulla").performClick()
        compose.onNodeWithText("Numero coperti:").assertDoesNotExist()

        compose.onNodeWithText("2").performClick()
        // While the dialog shows, the covers field is the only text field on screen.
        compose.onNode(hasSetTextAction()).performTextReplacement("4")
        compose.onNodeWithText("Conferma").performClick()
        waitForText("Tavolo 2")
        compose.onNodeWithText("Bruschetta").assertIsDisplayed()
    }
}
