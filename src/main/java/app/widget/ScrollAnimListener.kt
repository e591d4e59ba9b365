/*
 * Drives one of two animations from a ValueAnimator, chosen by type. Type 0 applies the animated
 * Float as equal X and Y scale to the view of a DefaultViewScaler target. Any other type scrolls a
 * ScrollView target vertically to the animated Int.
 */
package app.widget

import android.animation.ValueAnimator
import android.widget.ScrollView

class ScrollAnimListener(target: Any, type: Int) : ValueAnimator.AnimatorUpdateListener {
    @JvmField
    val target: Any
    @JvmField
    val type: Int = type
    init {
        this.target = target
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                // Both the target and the animated value must match type, or these casts throw
                // ClassCastException.
                val scaler: ViewScaler = target as DefaultViewScaler
                val scale = (valueAnimator?.animatedValue as Float)
                val view = scaler.view
                view.scaleX = scale
                view.scaleY = scale
            }

            else -> {
                (target as ScrollView).scrollTo(0, (valueAnimator?.animatedValue as Int))
            }
        }
        return
    }
}
