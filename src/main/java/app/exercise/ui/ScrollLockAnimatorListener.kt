/*
 * Tracks an animation through the owner's flagTips: it is true from the start, and on end or
 * cancel it is set back to false and the scroll view's touch listener is cleared.
 */
package app.exercise.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ScrollView

internal class ScrollLockAnimatorListener constructor(
    private val owner: ActionInfoFragment,
    private val scrollView: ScrollView,
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        owner.flagTips = false
        scrollView.setOnTouchListener(null)
    }

    override fun onAnimationEnd(animation: Animator) {
        owner.flagTips = false
        scrollView.setOnTouchListener(null)
    }

    override fun onAnimationStart(animation: Animator) {
        owner.flagTips = true
    }
}
