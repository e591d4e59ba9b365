/*
 * On every animation frame, sets the view's percent text to the animator's current value as a
 * string, followed by a decoded suffix.
 */
package app.workout.ui3

import android.animation.ValueAnimator
import ralrerio.dumbbellapp.homeworkout.view.DrinkWaterAnimView
import app.params.decodeString
class DrinkWaterUpdateListener(
    val view: DrinkWaterAnimView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue
        view.percentText.text = value.toString() + decodeString("", "")
    }
}
