/*
 * When the animation ends, sets the owner's state to stateHidden and then calls closePage; start,
 * repeat and cancel do nothing.
 */
package app.exercise.ui

import android.animation.Animator

internal class TransitionEndListener constructor(
    private val owner: ActionInfoFragment,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        owner.state = owner.stateHidden
        owner.closePage()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
