package app.ui.actions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Animator listener that runs [onFinish] once the animation has ended. */
abstract class FinishAction : AnimatorListenerAdapter() {

    abstract fun onFinish()

    override fun onAnimationEnd(animation: Animator) {
        onFinish()
    }
}
