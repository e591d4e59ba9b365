/*
 * Routes each ValueAnimator frame by kind: kind 0 turns an Int animated value into the alpha of a
 * black mask on VideoSpeedActivity, and any other kind hands a Float value to a SliderController.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.graphics.Color
import slider.SliderController
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoSpeedActivity

class AnimatorUpdateDispatcher(private val target: Any?, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val alpha = animation.animatedValue as Int
                // Alpha runs from 0 to 255 over pure black, so a value of 128 gives a
                // half-transparent dark mask.
                val color = Color.argb(alpha, 0, 0, 0)
                (target as VideoSpeedActivity).binding.maskView.setBackgroundColor(color)
            }
            else -> {
                val slider = target as SliderController
                slider.updateValue(animation.animatedValue as Float?)
            }
        }
    }
}
