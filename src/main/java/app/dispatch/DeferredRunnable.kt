/*
 * Runnable that performs one deferred action, chosen by kind, on the target and extra it was built
 * with. The actions are forwarding an ad info object, reporting a finished load to listeners,
 * switching an ad from its progress bar to its media view, or filling a step-goal number picker.
 * Each branch casts target and extra to the types it needs, so pairing a kind with the wrong
 * objects fails with ClassCastException.
 */
package app.dispatch

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.picker.NumberPickerView
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.na_2
import com.my.target.G_2
import com.my.target.Z_2
import com.my.target.k_2
import ralrerio.dumbbellapp.homeworkout.view.StepGoalDialog
import engine.ResourceRequest
import java.lang.ref.WeakReference
import loader.LoadTask

class DeferredRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> na_2.a(target as na_2, extra as AdMetaInfo)
            1 -> {
                val task = target as LoadTask
                val request = extra as ResourceRequest
                synchronized(request) {}
                // The listeners reached through the task's callback chain receive the same request
                // object that was passed in as extra.
                task.callback.outer.listeners.onLoaded(request)
            }
            2 -> {
                val ad = target as G_2
                val mediaView = ad.g
                val context = mediaView.context
                val media = ad.a
                // ad.f and the weak reference to the media view are both set before the views are
                // swapped, so both exist by the time the media view becomes visible.
                ad.f = Z_2.a(media, 1, null, context)
                ad.d = WeakReference(mediaView)
                (extra as ProgressBar).visibility = View.GONE
                mediaView.visibility = View.VISIBLE
                // Any previous ad.b has f() called on it before it is replaced by a new k_2 built
                // from the media's stats and threshold. d(mediaView) runs on the new one only
                // while ad.i is true.
                ad.b?.f()
                val viewabilityChecker = k_2(media.stats, media.threshold, true)
                ad.b = viewabilityChecker
                if (ad.i) {
                    viewabilityChecker.d(mediaView)
                }
            }
            else -> {
                val dialog = target as StepGoalDialog
                val picker = extra as NumberPickerView
                try {
                    val values = dialog.context.resources.getStringArray(2130903042)
                    var selected = -1
                    // The loop does not stop at a match, so if several entries equal the goal
                    // text, the last matching index wins.
                    for (index in values.indices) {
                        if (values[index] == dialog.pendingGoal.toString()) {
                            selected = index
                        }
                    }
                    // fall back to the fourth entry when no goal is set or it is not listed
                    val position = if (dialog.pendingGoal == 0 || selected == -1) 3 else selected
                    // The range is set before the value so that position lies inside
                    // 0..values.size-1. Any exception, such as one from reading the resource, is
                    // printed and skips the rest of the picker setup.
                    picker.setMaxValue(values.size - 1)
                    picker.setMinValue(0)
                    picker.setValue(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
