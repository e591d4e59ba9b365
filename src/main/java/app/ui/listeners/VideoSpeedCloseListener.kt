/*
 * After the close animation ends, VideoSpeedActivity is flagged closed and then goes back, so back
 * handling sees the closed state.
 */
package app.ui.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoSpeedActivity

class VideoSpeedCloseListener(private val activity: VideoSpeedActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.state = activity.stateClosed
        activity.onBackPressed()
    }
}
