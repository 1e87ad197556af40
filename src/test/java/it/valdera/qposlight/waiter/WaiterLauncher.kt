/*
 * A single test used as the app's launcher under Robolectric with native graphics. If the
 * waiter.server property is set, it connects first and waits for the screen to settle. It then
 * draws the activity's decor view into a bitmap and saves it as a PNG. Without the property, the
 * picture shows the first screen as it starts.
 */
package it.valdera.qposlight.waiter

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric, its host here (README: mvn test -Dtest=WaiterLauncher), and
 * writes what the screen shows to target/waiter-screen.png. With -Dwaiter.server=IP:PORT it types
 * that address on the connect screen and connects first.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WaiterLauncher {
    @get:Rule
    val compose = createAndroidComposeRule<WaiterActivity>()

    @Test
    fun launch() {
        System.getProperty("waiter.server")?.let { address ->
            compose.onNode(hasSetTextAction()).performTextReplacement(address)
            compose.onNodeWithText("Connetti").performClick()
            // Waits up to 15 s for either label to appear, and throws if neither does.
            compose.waitUntil(15_000) {
                listOf("Tavoli", "Connetti").any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
            }
            // The tables arrive just after the map shows; a server without tables keeps "Nessun tavolo"
            runCatching { compose.waitUntil(5_000) { compose.onAllNodesWithText("Nessun tavolo").fetchSemanticsNodes().isEmpty() } }
        }
        // Lets composition and layout finish before drawing, so the view has its final size.
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        // At w411dp-h891dp-xxhdpi (3×), the bitmap comes to about 1233 × 2673 px.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, so the target folder must exist. PNG is
        // lossless, so the quality argument 100 has no effect.
        File("target/waiter-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
