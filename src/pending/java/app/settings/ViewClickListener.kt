package app.settings

import android.view.View
import app.download.BatchDownloader
import app.exercise.ui.ExerciseSelectFragment
import analytics.ActivityLogger
import app.params.decodeString
import app.sheets.OptionsSheet
import app.text.InchFormatter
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
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val statusView = target as SyncStatusView

                statusView.showSyncDialog()
            }
            1 -> {
                val holder = target as com.my.target.s0_2

                holder.g.a(view, 1)
            }
            2 -> {
                (target as MusicActivity).hidePanel()
            }
            3 -> {
                val downloader = BatchDownloader.getInstance()
                val activity = target as VideoDownloadActivity

                val key = activity.buildVideoKey(activity.getDay())
                if (!downloader.runningBatches.containsKey(key)) {
                    activity.dataChanged = true
                    activity.startDownload()
                }
            }
            4 -> {
                val sheet = target as OptionsSheet

                sheet.dismiss()
            }
            5 -> {
                val fragment = target as ExerciseSelectFragment
                val activity = fragment.G0()
                val event = decodeString("", "")
                val time = getExerciseTime(fragment)
                val label = CodeLabelHelper.buildLabel(getExerciseIndex(fragment), time)
                val index = fragment.currentIndex
                val builder = TextBuilders.startWith(label)
                InchFormatter.appendNumber(index, "", "", builder)
                ActivityLogger.logEvent(activity, event, builder.append(decodeString("", "")).toString())
                fragment.N0()
            }
            else -> {
                val fragment = target as DailyHomeFragment

                fragment.openWeightRecord()
            }
        }
    }
}
