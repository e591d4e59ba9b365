/*
 * When the animation it listens to ends, builds a MultiRunnable2 from the view with mode 3 and
 * posts it on the main thread to run 1500 ms later.
 */
package app.workout.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import app.dispatch.MultiRunnable2
import ralrerio.dumbbellapp.homeworkout.view.DrinkWaterAnimView

class DelayedHideListener(
    val view: DrinkWaterAnimView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val handler = Handler(Looper.getMainLooper())
        val task = MultiRunnable2(view, 3)
        handler.postDelayed(task, 1500)
    }
}
