/*
 * On each animation frame, uses the Int animated value as the alpha of a black background on
 * VideoSpeedActivity's mask view; a value that is not an Int throws ClassCastException.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.graphics.Color
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoSpeedActivity

class VideoSpeedColorListener(private val activity: VideoSpeedActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        val color = Color.argb(alpha, 0, 0, 0)
        activity.binding.maskView.setBackgroundColor(color)
    }
}
