/*
 * Shows bunch-download events in the statusC text of the debug all-exercise screen and writes a
 * log line for each event. Completion shows a number taken from the model's name list. Failure
 * shows fixed text and logs the failing URL. Progress shows errorCode and errorCategory.
 * host.binding is read again on every callback.
 */
package app.debug.actions

import download.BunchDownloadListener
import app.audio.DownloadTask as ExerciseListModel
import auth.Logger2
import app.media.compat.ConfigAdapter
import app.params.decodeString
import app.text.FormatHelper
import app.text.FormatHelper as NumberTextJoiner
import textutil.TextAppender as SuffixTextJoiner
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity

/**
 * Shows the download state of [model] in the debug screen's third status line.
 */
class ExerciseDownloadListenerC(
    private val host: DebugAllExerciseActivity,
    private val model: ExerciseListModel,
) : BunchDownloadListener {

    override fun onComplete(customId: Long) {
        val binding = host.binding
        // The completion number is the size of the model's name list, not a value passed to the
        // callback.
        val size = model.names.size
        val builder = StringBuilder()
        FormatHelper.formatNumber(size, "", "", builder)
        val text = SuffixTextJoiner.finish(builder, "", "")
        binding.statusC.setText(text)
        Logger2.getLogger(decodeString("", "")).log(decodeString("", ""))
    }

    override fun onFailed(path: Long, fbUrl: String?) {
        val binding = host.binding
        val text = decodeString("", "")
        binding.statusC.setText(text)
        // fbUrl may be null and is passed to appendJoined as it is.
        Logger2.getLogger(decodeString("", "")).log(ConfigAdapter.appendJoined("", "", fbUrl, StringBuilder()))
    }

    override fun onProgress(fbUrl: String, errorCode: Int, fileName: String, digits: Long, errorCategory: Int) {
        val binding = host.binding
        val builder = StringBuilder()
        // errorCode is appended first and errorCategory second, in one builder. fileName reaches
        // only the log line.
        FormatHelper.formatNumber(errorCode, "", "", builder)
        val text = NumberTextJoiner.join(errorCategory, "", "", builder)
        binding.statusC.setText(text)
        Logger2.getLogger(decodeString("", "")).log(decodeString("", "") + fileName + "  " + errorCode + decodeString("", "") + errorCategory)
    }
}
