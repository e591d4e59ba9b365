/*
 * Routes an animation-end callback by kind: kind 0 marks a VideoSpeedActivity closed and sends it
 * back, and any other kind resumes a suspended coroutine with the finished Animator.
 */
package app.ui.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoSpeedActivity
import kotlinx.coroutines.CancellableContinuation

class AnimatorEndDispatcher(private val target: Any?, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val activity = target as VideoSpeedActivity
                // State is set to closed before onBackPressed, so the activity's back handling
                // already sees it closed.
                activity.state = activity.stateClosed
                activity.onBackPressed()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as CancellableContinuation<Animator>).resumeWith(Result.success(animation))
            }
        }
    }
}
