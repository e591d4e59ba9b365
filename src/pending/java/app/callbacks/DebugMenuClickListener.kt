/*
 * Implements several callback interfaces on one object, and each callback casts owner to its own
 * type, so an instance only serves the callbacks whose cast fits. The toolbar handler tests
 * whether the selected tab's videos are cached for both flag values, and if not, queues a batch
 * download of both files for every action. The ad callback either hands a new section to the
 * engine or re-posts the engine's task. Other callbacks invert a piecewise transfer curve or
 * forward a track change, picking the listener type by kind.
 */
package app.callbacks

import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.adlog.AdLogger
import app.adplayer.AdPlaybackSnapshot
import app.adplayer.AdPlayerController
import app.adplayer.util.AdListenerDispatcher
import app.adsection.AdLoadError
import app.adsection.AdSection
import app.adsection.StandardAdSection
import app.color.TransferCoefficients
import app.color.TransferFunction
import app.download.BatchDownloader
import app.download.DownloadHelper
import app.download.DownloadUtils
import app.download2.DownloadRequest
import app.media.PlayerController
import app.media.util.ListenerDispatcher
import app.params.PushMessageUtils
import app.text.StringHelper
import app.video.cache.VideoCacheChecks
import app.video.cache.VideoStorePaths
import com.google.firebase.storage.FirebaseStorage
import com.my.target.X_2
import com.my.target.t0_2
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseTabActivity

/**
 * Listener whose [kind] selects the branch taken by [invoke]; the other
 * callbacks work on [owner] directly.
 */
class DebugMenuClickListener(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : ListenerDispatcher.Event<Any>,
    Toolbar.OnMenuItemClickListener,
    TransferFunction,
    X_2.b_2,
    AdListenerDispatcher.Event<Any>
{
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Other menu items do nothing, but the click is still reported as handled.
        if (item.itemId == R.id.item_download_all_video) {
            val activity = owner as DebugAllExerciseTabActivity
            val fragment = activity.tabFragments[activity.selectedTab]
            // Both checks must pass, one for true and one for false, before the videos count as
            // cached.
            if (VideoCacheChecks.areVideosCached(fragment.activity, fragment.getActionIds(), true) &&
                VideoCacheChecks.areVideosCached(fragment.activity, fragment.getActionIds(), false)
            ) {
                val builder = StringBuilder()
                StringHelper.appendDecoded("", "", fragment.subtitle, builder)
                Toast.makeText(fragment.activity, builder.append(PushMessageUtils.decode("", "")).toString(), 0).show()
                PushMessageUtils.decode("", "")
            } else if (!fragment.isDownloading) {
                fragment.isDownloading = true
                val builder = StringBuilder()
                StringHelper.appendDecoded("", "", fragment.subtitle, builder)
                Toast.makeText(fragment.activity, builder.append(PushMessageUtils.decode("", "")).toString(), 0).show()
                PushMessageUtils.decode("", "")
                fragment.subtitleView.visibility = View.VISIBLE
                fragment.progressBar.visibility = View.VISIBLE

                val instance = BatchDownloader.getInstance()
                // Clearing only happens when no batch is running for this workout, so a running
                // one is not wiped.
                if (!instance.runningBatches.containsKey(fragment.workoutId)) {
                    DownloadHelper.clearAll()
                }
                val downloader = BatchDownloader.getInstance()
                val workoutId = fragment.workoutId
                val requests = ArrayList<DownloadRequest>()
                // Each action id adds two requests, one for true and one for false, so 5 actions
                // give 10 requests. toInt() throws if an id is not numeric.
                for (actionId in fragment.getActionIds()) {
                    val videoDataFile = VideoStorePaths.getVideoDataFile(fragment.activity, actionId, true)
                    FirebaseStorage.getInstance().reference.child(VideoStorePaths.getAndroidVideoPath(actionId, true))
                    val videoUrl = DownloadUtils.getVideoUrl(actionId.toInt(), true)
                    requests.add(DownloadRequest(videoUrl, videoDataFile, actionId + "_video", null, 24))
                    val videoDataFile2 = VideoStorePaths.getVideoDataFile(fragment.activity, actionId, false)
                    FirebaseStorage.getInstance().reference.child(VideoStorePaths.getAndroidVideoPath(actionId, false))
                    val videoUrl2 = DownloadUtils.getVideoUrl(actionId.toInt(), false)
                    requests.add(DownloadRequest(videoUrl2, videoDataFile2, actionId + "_video", null, 24))
                }
                downloader.downloadBatch(
                    workoutId,
                    requests,
                    fragment.onDownloadListener,
                    PushMessageUtils.decode("", "")
                )

                // A workoutId of -1 hides progress on tab 1, and any other id hides it on tab 0.
                if (fragment.workoutId == -1L) {
                    (fragment.activity as DebugAllExerciseTabActivity).tabFragments[1].hideProgress()
                } else {
                    (fragment.activity as DebugAllExerciseTabActivity).tabFragments[0].hideProgress()
                }
            } else {
                val builder = StringBuilder()
                StringHelper.appendDecoded("", "", fragment.subtitle, builder)
                Toast.makeText(fragment.activity, builder.append(PushMessageUtils.decode("", "")).toString(), 0).show()
                PushMessageUtils.decode("", "")
            }
        }
        return true
    }

    override fun b(section: AdSection?, error: AdLoadError?) {
        val standardSection = section as StandardAdSection?
        val engine = owner as t0_2
        // A null section, or one that is not a StandardAdSection, throws at the cast above, so
        // this branch only sees a non-null StandardAdSection.
        if (standardSection != null) {
            engine.b(standardSection)
        } else {
            AdLogger.log(null, "StandardAdMasterEngine: No new ad")
            if (engine.h && engine.i > 0) {
                val view = engine.a
                val task = engine.d
                // Removing the task before posting it again means at most one delayed copy of it
                // is queued, with a delay of i milliseconds.
                view.removeCallbacks(task)
                view.postDelayed(task, engine.i)
            }
        }
    }

    override fun transform(d: Double): Double {
        val params = owner as TransferCoefficients
        val e1 = params.e
        val d1 = params.d
        // The input is split at e times d. With a=2, b=1, c=0, d=4 and e=0.5 the split is at 2, so
        // 9 gives (3-0)/1=3 and 1 gives 1/4=0.25.
        return if (d >= e1 * d1) (Math.pow(d, 1.0 / params.a) - params.c) / params.b else d / d1
    }

    override fun invoke(listener: Any) {
        // Kind 0 sends the player snapshot's tracks, and every other kind sends the ad player
        // snapshot's tracks.
        when (kind) {
            0 -> (listener as PlayerController.Listener).onTracksChanged((owner as PlaybackSnapshot).trackSelection.tracks)
            else -> (listener as AdPlayerController.Listener).onTracksChanged((owner as AdPlaybackSnapshot).trackSelection.tracks)
        }
    }
}
