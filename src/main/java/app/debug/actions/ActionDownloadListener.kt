/*
 * Receives batch download callbacks for one ActionDownloadFragment and mirrors them on its views.
 * Any callback that arrives once the fragment is no longer active is ignored.
 */
package app.debug.actions

import android.view.View
import android.widget.Toast
import download.BunchDownloadListener
import app.params.decodeString

class ActionDownloadListener(
    private val fragment: ActionDownloadFragment
) : BunchDownloadListener {

    override fun onProgress(fbUrl: String, percent: Int, fileName: String, speed: Long, status: Int) {
        if (!fragment.isActive()) return

        fragment.updateProgressText(percent)

        // Does the file recount and redraw only at multiples of 10 percent (0, 10, … 100); other
        // percents only update the subtitle.
        if (percent % 10 == 0) {
            fragment.refreshDownloadStatus()
            fragment.allExerciseAdapter.notifyDataSetChanged()
        }
    }

    override fun onComplete(task: Long) {
        if (!fragment.isActive()) return

        // Repeats hideProgress's steps, then recounts and redraws so the title shows the final
        // missing count.
        fragment.isDownloading = false
        fragment.subtitleView.visibility = View.GONE
        fragment.progressBar.visibility = View.GONE
        fragment.refreshDownloadStatus()
        fragment.allExerciseAdapter.notifyDataSetChanged()
        Toast.makeText(fragment.requireActivity(), decodeString("", ""), Toast.LENGTH_SHORT).show()
        decodeString("", "")
    }

    override fun onFailed(task: Long, errMsg: String?) {
        if (!fragment.isActive()) return
        // On failure only the flag is cleared; the subtitle and progress bar stay visible.
        fragment.isDownloading = false
        Toast.makeText(fragment.requireActivity(), decodeString("", ""), Toast.LENGTH_SHORT).show()
        decodeString("", "")
    }
}
