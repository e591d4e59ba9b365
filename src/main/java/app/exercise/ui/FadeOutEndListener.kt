/*
 * When an animation ends, fades two views of an ActionInfoFragment to transparent over 300 ms,
 * each with its own end action, and then starts auto-scroll.
 */
package app.exercise.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import app.dispatch.DeferredRunnable2
import app.ui.events.RunnableDispatcher

class FadeOutEndListener(val fragment: ActionInfoFragment) : AnimatorListenerAdapter() {
    @SuppressLint("RestrictedApi")
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Once the fragment is detached, nothing runs, so its binding is never touched.
        if (!fragment.isAdded) {
            return
        }
        fragment.binding.firstFadeView.animate().alpha(0f).setDuration(300)
            .withEndAction(RunnableDispatcher(fragment, 1)).start()
        fragment.binding.secondFadeView.animate().alpha(0f).setDuration(300)
            .withEndAction(DeferredRunnable2(fragment, 2)).start()
        // Called right after the fades start, not when they finish.
        fragment.startAutoScroll()
    }
}
