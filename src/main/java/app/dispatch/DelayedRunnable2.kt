/*
 * Implements a Runnable whose task is picked by the constructor's kind, casting target per branch.
 * The branches forward to A0_2.a, open exact-alarm settings while printing any exception, hide a
 * video preview's views, or start a workout tip. The last branch calls onBackPressed on a
 * ComponentActivity and tolerates two specific failures.
 */
package app.dispatch

import androidx.activity.ComponentActivity as InflaterSource
import R.VideoPreviewHolder
import app.support.ExactAlarmHelper
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2
import com.inmobi.media.A0_2
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/** Runs one of several tasks, chosen by [kind], against [target]. */
class DelayedRunnable2(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> A0_2.a(target as A0_2)
            1 -> {
                val rs = target as ReminderSetActivity2
                try {
                    ExactAlarmHelper.openExactAlarmSettings(rs)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                val vp = target as VideoPreviewHolder
                // 8 is View.GONE; a null view is skipped by the safe call.
                vp.loadingView?.visibility = 8
                vp.playButton?.visibility = 8
                vp.pauseButton?.visibility = 8
                vp.coverView?.visibility = 8
            }
            3 -> {
                val mwia = target as MyWorkoutInstructionActivity
                mwia.startTip()
            }
            else -> {
                val debugFragment = target as InflaterSource
                // Only an IllegalStateException or NullPointerException with exactly the message
                // compared below is swallowed. Any other message, including a null one, is
                // rethrown.
                try {
                    debugFragment.onBackPressed()
                } catch (e: IllegalStateException) {
                    val msg = e.message
                    val expected = "Can not perform this action after onSaveInstanceState"
                    if (msg != expected) {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    val msg = "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                    val messageFromException = e.message
                    if (messageFromException != msg) {
                        throw e
                    }
                }
            }
        }
    }
}
