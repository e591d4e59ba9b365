package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.Color

/**
 * Colour of the loading screen's percentage text: white once the progress is past half (the text
 * then lies on the filled part of the animation), black before.
 */
class ProgressTextColor(
    private val progress: Animatable<Float, AnimationVector1D>,
) : () -> Color {
    override fun invoke(): Color =
        if (progress.value > 50f) Color.White else Color.Black
}
