/*
 * Pushes a new drink count into a DailyDrinkView: it stores the count, rebuilds the subtitle
 * against the padded daily target, dims the icon of large views at zero, and sets the progress bar
 * to a percentage. Without animation the bar and label are set at once. Otherwise a ValueAnimator
 * moves the bar from startProgress, DrinkProgressAnimatorListener applies each frame, and
 * DailyDrinkView.DelayedAnimationListener receives the final count. Exceptions are printed, never
 * thrown to the caller.
 */
package app.workout.ui3

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.water.WaterConfig
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.view.DailyDrinkView

class DrinkProgressUpdater(
    private val drinkView: DailyDrinkView, private val animate: Boolean, private val startProgress: Int
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        try {
            drinkView.drinkCount = value
            // The singular unit string is used only for exactly 1; zero and every other count take
            // the plural form.
            val unit = if (value == 1) R.string.single_drink_unit_small else R.string.drink_unit_small
            drinkView.subText.text = app.params.decodeString("", "") + drinkView.context.getString(
                unit, WaterConfig.getInstance(drinkView.context).plan.paddedTarget().toString()
            )
            if (drinkView.large) {
                if (value == 0) {
                    drinkView.imageIcon?.alpha = 0.3f
                } else {
                    drinkView.imageIcon?.alpha = 1.0f
                }
            }
            // Integer percentage truncated toward zero, e.g. 3 drinks of a target of 8 gives 300 /
            // 8 = 37. A target of 0 throws ArithmeticException here, which the outer catch prints,
            // leaving the bar and label unchanged.
            val targetProgress =
                (value * 100) / WaterConfig.getInstance(drinkView.getContext()).plan.paddedTarget()

            if (!animate) {
                try {
                    drinkView.progressBar.progress = targetProgress
                    drinkView.labelText.text = value.toString() + " "
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }

            // When the bar already sits at the target, no animator starts, so the listener that
            // gets the final count is never called.
            if (startProgress != targetProgress) {
                try {
                    // The animation runs linearly over 300 ms and starts after a 100 ms delay.
                    val animator = ValueAnimator
                        .ofInt(startProgress, targetProgress)
                        .setDuration(300)
                    animator.setInterpolator(LinearInterpolator())
                    animator.addUpdateListener(DrinkProgressAnimatorListener(drinkView))
                    animator.addListener(DailyDrinkView.DelayedAnimationListener(drinkView, value))
                    animator.startDelay = 100L
                    animator.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
