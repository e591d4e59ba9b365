/*
 * Scrolls the view vertically to each animated value. The animator must produce Int values, or the
 * cast throws.
 */
package app.exercise.ui

import android.animation.ValueAnimator
import android.widget.ScrollView

class ScrollAnimationListener(val scrollView: ScrollView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        scrollView.scrollTo(0, animation.animatedValue as Int)
    }
}
