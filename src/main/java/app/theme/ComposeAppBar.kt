package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposeAppBar {
    /**
     * Built from primaryColor three times, highlightColor and Color.Black; the other colours keep
     * their defaults.
     */
    @JvmField
    val appBarStyle: Colors = lightColors(
        primary = ColorPalette.primaryColor,
        secondary = ColorPalette.primaryColor,
        secondaryVariant = ColorPalette.primaryColor,
        surface = ColorPalette.highlightColor,
        onSurface = Color.Black
    )

    /**
     * The card is skipped when nothing changed; its content is wrapped in the theme with
     * appBarStyle and ShapeStyles.roundedShape.
     */
    @JvmStatic
    @Composable
    fun showAppBar(content: @Composable () -> Any?) {
        val shape = ShapeStyles.roundedShape
        MaterialTheme(colors = appBarStyle, shapes = shape) {
            content()
        }
    }
}
