package app.tts2

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import progress.ProgressUpdater
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Shows the dialog with the start progress of the speech engine (0-100) in [activity], kept in
 * [SpeechManager.dialog] so that [ProgressUpdater] moves it and [ShowTtsReadyTask] closes it.
 */
class ShowLoadingTask(private val manager: SpeechManager, private val activity: Activity) : Runnable {

    override fun run() {
        if (activity.isFinishing) return
        try {
            manager.dialog?.dismiss()
            val bar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
            bar.id = ProgressUpdater.PROGRESS_BAR_ID
            bar.max = 100
            bar.progress = 0
            val padding = (24 * activity.resources.displayMetrics.density).toInt()
            val frame = FrameLayout(activity)
            frame.setPadding(padding, padding / 2, padding, 0)
            frame.addView(bar)
            val dialog = AlertDialog.Builder(activity)
                .setMessage(R.string.tts_init_tips)
                .setView(frame)
                .setCancelable(true)
                .create()
            manager.dialog = dialog
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
