/*
 * Flips a composable horizontally in right-to-left layouts by rotating it 180 degrees around the Y
 * axis, and returns the modifier unchanged in left-to-right layouts.
 */
package app.params

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun Modifier.mirrorForRtl(): Modifier {
    // Reading the composition local makes callers recompose when the layout direction changes.
    val direction = LocalLayoutDirection.current

    val isRtl = direction == LayoutDirection.Rtl

    return if (isRtl) this.graphicsLayer(
        rotationY = 180f,
    ) else this
}
