/*
 * After an animation ends, it fades the owner's overlay view and overlay background to alpha 0
 * over 300 ms, hides both, then starts the owner's scroll animation.
 */
package app.exercise.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.view.View

class FragmentExitAnimatorListener(val owner: ExerciseInfoFragment) :
    AnimatorListenerAdapter() {
    @SuppressLint("RestrictedApi")
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // A detached fragment skips everything, so its binding views are not animated after
        // removal.
        if (owner.isAdded == false) {
            return
        }
        owner.binding.overlayView.animate().alpha(0f).setDuration(300).withEndAction {
            // GONE is set only once the fade has finished, so the view stays visible while fading
            // out.
            owner.binding.overlayView.visibility = View.GONE
        }.start()
        owner.binding.overlayBackground.animate().alpha(0f).setDuration(300).withEndAction {
            owner.binding.overlayBackground.visibility = View.GONE
        }.start()
        owner.startScrollAnimation()
    }
}
