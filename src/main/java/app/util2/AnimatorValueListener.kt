/*
 * Forwards each animation frame's value to a ClickCallback, logging it first.
 */
package app.util2

import android.animation.ValueAnimator
import android.util.Log
import app.dispatch.ClickCallback
import app.params.decodeString

class AnimatorValueListener(val listener: ClickCallback) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
       Log.i(decodeString("", ""),decodeString("", "")+valueAnimator.animatedValue)
        // The cast requires an animator that produces Int values, such as one made by
        // ValueAnimator.ofInt.
        listener.invoke(valueAnimator.animatedValue as Int)
    }

}
