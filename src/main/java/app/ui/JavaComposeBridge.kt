package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Java-callable entry points for Compose calls whose JVM names are mangled (they take Dp or
 * Color values), used by the compiled Java lambdas of the Compose screens.
 */
object JavaComposeBridge {

    /** `Modifier.size(sizeDp.dp)`. */
    @JvmStatic
    fun size(modifier: Modifier, sizeDp: Float): Modifier = modifier.size(sizeDp.dp)

    /** Material 3 `Icon(painter, contentDescription, modifier, tint)`; tint is a packed Color. */
    @JvmStatic
    @JvmName("icon")
    @Composable
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Color) {
        Icon(painter, contentDescription, modifier, tint)
    }
}
