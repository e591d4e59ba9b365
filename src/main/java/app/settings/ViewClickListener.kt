/*
 * Dispatches a click by the kind fixed at construction, casting target to the type each kind
 * expects. Kind 0 opens the sync dialog of a SyncStatusView, kind 2 hides the MusicActivity panel,
 * kind 3 starts the day's video download unless one is already running, kind 5 logs the exercise
 * choice and closes ExerciseSelectFragment, and any other kind opens weight recording on
 * DailyHomeFragment.
 */
package app.settings

import android.view.View
import app.download.BatchDownloader
import app.exercise.ui.ExerciseSelectFragment
import analytics.ActivityLogger
import app.params.decodeString
import app.text.FormatHelper
import app.text.TextBuilders
import app.util2.CodeLabelHelper
import app.util2.getExerciseIndex
import app.util2.getExerciseTime
import daily.home.DailyHomeFragment
import ralrerio.dumbbellapp.homeworkout.ui.activity.MusicActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity

class ViewClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    // R8 had merged in a myTarget ad click (kind 1) and the close of an options sheet that is no
    // longer in the app (kind 4); nothing creates those kinds, so they are left out.
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val statusView = target as SyncStatusView

                statusView.showSyncDialog()
            }
            2 -> {
                (target as MusicActivity).hidePanel()
            }
            3 -> {
                val downloader = BatchDownloader.getInstance()
                val activity = target as VideoDownloadActivity

                val key = activity.buildVideoKey(activity.day)
                // A batch already running under this day's key skips the start, so repeated taps
                // do not launch a second download for the same day.
                if (!downloader.runningBatches.value.containsKey(key)) {
                    // dataChanged is set only when a download is actually started.
                    activity.dataChanged = true
                    activity.startDownload()
                }
            }
            5 -> {
                val fragment = target as ExerciseSelectFragment
                val activity = fragment.requireActivity()
                val event = decodeString("", "")
                val time = getExerciseTime(fragment)
                // The log detail starts with a label built from the exercise index and time, then
                // the selected index is appended to it.
                val label = CodeLabelHelper.buildLabel(getExerciseIndex(fragment), time)
                val index = fragment.selectedIndex
                val builder = TextBuilders.startWith(label)
                FormatHelper.append(index, "", "", builder)
                ActivityLogger.logEvent(activity, event, builder.append(decodeString("", "")).toString())
                // The fragment closes only after the event has been logged.
                fragment.closeCurrentFragment()
            }
            else -> {
                val fragment = target as DailyHomeFragment

                fragment.openWeightRecord()
            }
        }
    }
}
