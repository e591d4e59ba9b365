/*
 * Reports the progress of a bunch download on the debug exercise screen. Each callback writes a
 * status line into the binding's statusText and logs a message under a tag.
 */
package app.debug.actions

import config.ConfigData
import download.BunchDownloadListener
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity
import auth.Logger2
import app.params.decodeString
class DebugDownloadListener(val activity: DebugAllExerciseActivity, val source: ConfigData) :
    BunchDownloadListener {
    override fun onFileDownloaded(fbUrl: String, i: Int, fileName: String, l: Long, versionCode: Int) {
        with(activity.binding) {
            // The parts are joined with empty separators, so index 3 and version 12 show as 312.
            statusText.text = "" + i + "" + "" + versionCode + ""
        }
        Logger2.tag(decodeString("", ""))
            .log(decodeString("", "") + fileName + "  " + i + decodeString("", "") + versionCode)
    }

    override fun onDownloadFailed(l: Long, s: String) {
        with(activity.binding) {
            statusText.text = decodeString("", "")
        }

        Logger2.tag(decodeString("", "")).log("" + s + "")
    }

    override fun onAllDownloaded(l: Long) {
        with(activity.binding) {
            // Shows the number of items in the config source rather than a count of files that
            // finished downloading.
            statusText.text = "" + source.items.size + "" + "" + ""
        }
        Logger2.tag(decodeString("", "")).log(decodeString("", ""))
    }
}
