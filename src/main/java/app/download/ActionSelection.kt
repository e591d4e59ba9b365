package app.download

import app.download2.DownloadResult
import io.reactivex.functions.Consumer

/**
 * Delivers the result of one single-file download (started by DownloadManager.startDownload) to
 * the listeners registered for its url; [description] names the file in the log.
 */
class ActionSelection(private val description: String) : Consumer<DownloadResult> {
    override fun accept(result: DownloadResult) {
        if (result.success) {
            DownloadLog.logInfo("download success @" + result.fbUrl + " " + description)
            DownloadListenerRegistry.notifyUrlSuccess(result.fbUrl, result.fileName)
        } else {
            DownloadLog.logError("download failed @" + result.fbUrl + " " + description + " " + result.error?.message)
            DownloadListenerRegistry.notifyUrlFailed(result.fbUrl, result.fileName, result.error?.message)
        }
    }
}
