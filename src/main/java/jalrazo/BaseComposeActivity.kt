package jalrazo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.activity.enableEdgeToEdge as enableActivityEdgeToEdge

// Base of the Compose screens: after creation it styles the window (setupWindow), goes edge to
// edge, then shows Content().
abstract class BaseComposeActivity : AppCompatActivity() {

    /** Window flags and bar styles of the screen; runs before the content is set. */
    open fun setupWindow() {}

    /** Draws behind the system bars. */
    open fun enableEdgeToEdge() {
        enableActivityEdgeToEdge()
    }

    /** The screen's content. */
    @Composable
    open fun Content() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        enableEdgeToEdge()
        setContent {
            Content()
        }
    }
}
