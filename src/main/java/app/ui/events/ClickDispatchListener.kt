/*
 * Click listener shared by several screens: tag picks the branch and obj is cast to the type that
 * branch expects, so a mismatched pair throws ClassCastException on click. Any tag other than 0, 1
 * or 2 takes the HistoryFragment branch.
 */
package app.ui.events

import android.app.dly.detail.workouts.WorkoutDataDetailActivity
import android.view.View
import app.ads3.AdLoader
import app.download.BatchDownloader
import app.ui.listeners.VideoBillingHandler
import app.workout.daily.HistoryFragment
import com.moloco.sdk.internal.publisher.nativead.`b_2$a$a`
import com.my.target.s0_2
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity
import java.util.concurrent.ConcurrentHashMap

class ClickDispatchListener(@JvmField val obj: Any?, @JvmField val tag: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (tag) {
            0 -> (obj as s0_2).g.a(view, 2)
            1 -> {
                val downloader = BatchDownloader.getInstance()
                val activity = obj as VideoDownloadActivity
                // An ad load starts only when runningBatches has no entry for this day's key, so a
                // second tap during a running download does nothing. The callback is set before
                // loadAd so VideoBillingHandler is in place when the load starts.
                val downloadId = activity.buildVideoKey(activity.day)
                // only start when this download is not already running
                if (!(downloader.runningBatches.value as ConcurrentHashMap<Long, *>).containsKey(downloadId)) {
                    activity.downloadStarted = true
                    AdLoader.getInstance(activity).callback = VideoBillingHandler(activity)
                    AdLoader.getInstance(activity).loadAd(true)
                }
            }
            // A null obj makes this a no-op.
            2 -> (obj as `b_2$a$a`?)?.invoke()
            else -> {
                val fragment = obj as HistoryFragment
                (fragment.hostActivity() as WorkoutDataDetailActivity).onDetailClicked()
            }
        }
    }
}
