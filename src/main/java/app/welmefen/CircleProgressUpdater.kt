/*
 * Copies each animated progress value into the fragment's percentage text, so 37 becomes 37%.
 */
package app.welmefen

import android.animation.ValueAnimator

class CircleProgressUpdater(val fragment: WaterTrackerGoalFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue
        fragment.circleCurrentProcess.text = "$value%"
    }
}
