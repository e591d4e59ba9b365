package Og

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

// Calls onAnimationFinished once, when the animation ends or is cancelled.
abstract class AnimatorEndListener : AnimatorListenerAdapter() {

    private var finished = false

    abstract fun onAnimationFinished()

    override fun onAnimationCancel(animation: Animator) {
        finish()
    }

    override fun onAnimationEnd(animation: Animator) {
        finish()
    }

    private fun finish() {
        if (!finished) {
            finished = true
            onAnimationFinished()
        }
    }
}
