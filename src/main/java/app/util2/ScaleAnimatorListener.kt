/*
 * Returns the view to full scale over 120 ms when a scale animation ends.
 */
package app.util2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ScaleAnimatorListener(val targetView: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Clearing the listener first keeps the return animation's end from calling this again.
        targetView.animate().setListener(null)
        targetView.animate().scaleX(1f).scaleY(1f).setDuration(120L).start()
    }
}
