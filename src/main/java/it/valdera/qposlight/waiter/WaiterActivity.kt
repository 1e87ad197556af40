/*
 * Entry activity for the waiter app: it draws edge to edge and hands its whole UI to
 * themedContent.
 */
package it.valdera.qposlight.waiter

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class WaiterActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content now draws behind the system bars, so screens must handle insets themselves.
        enableEdgeToEdge()
        setContent {
            themedContent()
        }
    }
}
