/*
 * Animator update listener that paints the owner's background view black, using the animator's
 * current Int value as the alpha.
 */
package app.exercise.ui

import android.animation.ValueAnimator
import android.graphics.Color

internal class AltColorUpdater constructor(
    private val owner: ActionInfoFragment,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        owner.backgroundView.setBackgroundColor(Color.argb(alpha, 0x0, 0x0, 0x0))
    }
}
