/*
 * Copies each animated Int from a ValueAnimator straight into the drink view's progress bar, frame
 * by frame.
 */
package app.workout.ui3

import android.animation.ValueAnimator
import ralrerio.dumbbellapp.homeworkout.view.DailyDrinkView

class DrinkProgressAnimatorListener(val drinkView: DailyDrinkView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        drinkView.progressBar.progress =  animator.animatedValue as Int
    }
}
