package callback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ralrerio.dumbbellapp.homeworkout.view.DrinkWaterAnimView

/**
 * Listens to the progress animation of a [DrinkWaterAnimView]; [mode] 0: when it ends, the view's
 * listener (if still set: the view drops it when detached) is told.
 */
class DrinkWaterAnimatorListener(private val view: DrinkWaterAnimView, private val mode: Int) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> view.listener?.onDrinkAnimationEnd()
        }
    }
}
