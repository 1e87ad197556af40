/*
 * Checks the connect screen through the running app: its first look, a failed connection and a
 * good one. It uses the helpers and the stub server port from WaiterAppTest.
 */
package it.valdera.qposlight.waiter

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.net.ServerSocket
import org.junit.Test

class ConnectJobsTest : WaiterAppTest() {

    @Test
    fun startsOnTheConnectScreen() {
        compose.onNodeWithText("Connessione al server").assertIsDisplayed()
        compose.onNodeWithText("Indirizzo server (IP:porta)").assertIsDisplayed()
        compose.onNodeWithText("Connetti").assertIsDisplayed()
    }

    @Test
    fun closedPortShowsTheErrorKeepsTheScreenAndSavesNothing() {
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there.
        val closed = ServerSocket(0).use { it.localPort }
        connect("127.0.0.1:$closed")
        // The error text is awaited by the port number, so it must name the address that failed.
        waitForText(":$closed", substring = true)
        compose.onNodeWithText("Connetti").assertIsDisplayed()
        // A new activity reads the saved address again: not this one
        compose.activityRule.scenario.recreate()
        // The only text field on the screen is found by its set-text action.
        compose.onNode(hasSetTextAction()).assert(!hasText(":$closed", substring = true))
    }

    @Test
    fun connectShowsTheTableMapAndTheAddressIsPreFilledNextTime() {
        connect()
        waitForText("Tavoli")
        compose.onNodeWithContentDescription("Disconnetti").performClick()
        compose.onNodeWithText("Connetti").assertIsDisplayed()
        compose.onNode(hasSetTextAction()).assert(hasText("127.0.0.1:$port"))
    }
}
