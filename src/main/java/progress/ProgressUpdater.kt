package progress

import android.widget.ProgressBar
import app.tts2.SpeechManager

/**
 * Shows [progress] (0-100) of the speech-engine start in the progress dialog of [manager], when
 * one is showing. [kind] 1 sets the main progress, any other value the secondary progress.
 */
class ProgressUpdater(
    private val progress: Int,
    private val kind: Int,
    private val manager: SpeechManager
) : Runnable {

    override fun run() {
        try {
            val dialog = manager.dialog ?: return
            if (!dialog.isShowing) return
            val bar = dialog.findViewById<ProgressBar>(PROGRESS_BAR_ID) ?: return
            if (kind == 1) {
                bar.progress = progress
            } else {
                bar.secondaryProgress = progress
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /** Id of the bar in the dialog that [app.tts2.ShowLoadingTask] builds. */
        const val PROGRESS_BAR_ID = android.R.id.progress
    }
}
