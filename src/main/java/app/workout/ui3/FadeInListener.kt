/*
 * When an animation ends, clears the image's animator listener so the fade cannot call back here,
 * then fades the image to full opacity over 500 ms.
 */
package app.workout.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

class FadeInListener(
    val view: ImageView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val view = view
        view.animate().setListener(null)
        view.animate().alpha(1.0f).setDuration(500).start()
    }
}
