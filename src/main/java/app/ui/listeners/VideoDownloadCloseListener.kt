/*
 * When the closing animation ends, marks VideoDownloadActivity closed and then calls
 * onBackPressed, so back handling runs with the closed state already set.
 */
package app.ui.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity

class VideoDownloadCloseListener(private val activity: VideoDownloadActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.state = activity.stateClosed
        activity.onBackPressed()
    }
}
