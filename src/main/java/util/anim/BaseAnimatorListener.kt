package util.anim

import android.animation.Animator

/** An animator listener that hands the end of the animation to [handleAnimation]; the other events are ignored. */
abstract class BaseAnimatorListener : Animator.AnimatorListener {
    abstract fun handleAnimation(animator: Animator)

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        handleAnimation(animation)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
