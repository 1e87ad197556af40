/*
 * Base class for Robolectric UI tests that launch WaiterActivity against a PosServerStub. JUnit
 * builds a new instance for each test, so every test gets its own activity and a stub with no
 * orders. The stub is started before each test and stopped after it. Subclasses drive the screens
 * through connect, openTable and waitForText, and can act as a second client through tillOrder,
 * which posts straight to the stub over HTTP. connect must run after startStub has set port.
 */
package it.valdera.qposlight.waiter

import androidx.compose.ui.test.hasSetTextAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import posserver.PosServerStub

/**
 * Starts WaiterActivity as the launcher does, with the POS server stand-in on a free loopback port.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w800dp-h1280dp")
abstract class WaiterAppTest {
    @get:Rule
    val compose = createAndroidComposeRule<WaiterActivity>()

    protected val stub = PosServerStub()
    /**
     * Stays 0 until startStub stores the port that the stub actually bound.
     */
    protected var port = 0

    @Before
    fun startStub() {
        // Passing 0 makes HttpServer bind a free port chosen by the system, so parallel runs do
        // not clash.
        port = stub.start(0)
    }

    @After
    fun stopStub() = stub.stop()

    /**
     * waitUntil throws a timeout exception if no matching node appears within 10 s.
     */
    protected fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        // Editable fields are excluded, so text typed into the address field never satisfies the
        // wait; only shown labels count.
        compose.onAllNodes(hasText(text, substring) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The default address is built when connect is called, so it picks up the port bound in
     * startStub.
     */
    protected fun connect(address: String = "127.0.0.1:$port") {
        // onNode needs exactly one editable field on screen, or the action fails.
        compose.onNode(hasSetTextAction()).performTextReplacement(address)
        compose.onNodeWithText("Connetti").performClick()
    }

    /** Opens the table with that number on the map and confirms the default covers. */
    protected fun openTable(number: String) {
        waitForText(number)
        // The number must match a single node, or onNodeWithText fails.
        compose.onNodeWithText(number).performClick()
        compose.onNodeWithText("Conferma").performClick()
        // The header "Tavolo N" shows that the order screen has opened.
        waitForText("Tavolo $number")
    }

    /** The till, another client of the server, sends two Peposo (30.00) to a table. */
    protected fun tillOrder(tableId: Long, tableNumber: Int, covers: Int = 2) = post(
        "api/orders",
        """{"tableId":$tableId,"tableNumber":$tableNumber,"covers":$covers,"items":[{"productId":302,"productDesc":"Peposo","quantity":2,"unitPrice":1500}]}"""
    )

    private fun post(path: String, json: String): String {
        val connection = URL("http://127.0.0.1:$port/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        // The stub answers every request with status 200, so a rejected order comes back as JSON
        // with success false rather than as an exception.
        return connection.inputStream.bufferedReader().readText()
    }
}
