/*
 * Slides the fragment's slideView onto the screen with a 600 ms animation. It does nothing if the
 * fragment is detached or has no activity.
 */
package app.exercise.ui

import android.view.View
import v7.DimenUtil
import v7.KeyboardHider

class SlideInRunnable(
    val fragment: ExercisePlayFragment2,
    val mode: Int
) : Runnable {

    override fun run() {
        if (!fragment.isAdded) {
            return
        }
        val singleActivity = fragment.activity
        if (singleActivity == null) {
            return
        }

        // mode 1 slides the view in from above the screen, any other mode from below it
        if (mode == 1) {
            // Starts the view fully above the top edge, plus a gap. If dpToPx returns 72 and the
            // view is 200 px tall, y starts at -272.
            val innerTranslationY = -DimenUtil.dpToPx(singleActivity, 36f) - fragment.slideView.height
            fragment.slideView.y = innerTranslationY.toFloat()
            fragment.slideView.visibility = View.VISIBLE

            val keyboardOffset = KeyboardHider.keyboardOffset(fragment.requireActivity())
            fragment.slideView.animate()
                .translationY(keyboardOffset.toFloat())
                .setDuration(600)
                .start()
        } else {
            // Both positions are read before y is changed. If slideView had no translation at that
            // moment and sits at 400 while speedHintView is at 900, translationY animates to 500
            // and the view ends at 900.
            val speedViewY = fragment.speedHintView.y
            val currentY = fragment.slideView.y

            val innerHeight = DimenUtil.screenHeight(singleActivity)
            fragment.slideView.y = innerHeight.toFloat()
            fragment.slideView.visibility = View.VISIBLE

            fragment.slideView.animate()
                .translationY(speedViewY - currentY)
                .setDuration(600)
                .start()
        }
    }
}
