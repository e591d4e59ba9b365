/*
 * Handles the outcome of a base package download. On success it unzips the file into its own
 * folder on the RxJava IO scheduler. Back on the main thread it then sets the AudioPrefs ready
 * flag for the voice given by errorReporter.isMan. Download failures and unzip failures both end
 * in errorReporter.reportDownloadError.
 */
package app.audio2

import io.reactivex.Scheduler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.audio.TtsConfig
import app.audio3.AudioPrefs
import appcontext.AppContextHolder
import app.downloadlistener.FileDownloadListener
import java.io.File

/**
 * BaseZip 下载回调
 *
 * 下载完成后在后台线程解压，onDownloadFailed 委托给 errorReporter.reportDownloadError()。
 */
class BaseZipDownloadCallback(
    private val downloadFile: File,
    private val errorReporter: BaseZipErrorReporter,
) : FileDownloadListener {

    override fun onProgress(progress: Int, fbUrl: String) {
        // BaseZip 不上报进度
    }

    override fun onSuccess(fbUrl: String, fileName: String) {
        // fileName is used only in log reports. The ZIP path and output folder come from
        // downloadFile, which needs a parent folder.
        val unzipTask = AudioUnzipTask(
            fileName,
            downloadFile.absolutePath,
            downloadFile.parent
        )
        val unzipSingle = Observable.create<Boolean>(unzipTask)
        val ioScheduler: Scheduler = io.reactivex.schedulers.Schedulers.io()
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
        val subscribed = unzipSingle.subscribeOn(ioScheduler)
        val mainScheduler = AndroidSchedulers.mainThread()
        val observed: Observable<Boolean> = subscribed.observeOn(mainScheduler)
        // The ready flag is written only after the unzip task emits true. Its key depends on the
        // voice: "audio_data_woman_<code>_base_zip_ok" for the woman voice versus
        // "audio_data_<code>_base_zip_ok" otherwise.
        observed.subscribe({
            val ctx = AppContextHolder.context
            if (!errorReporter.isMan) {
                AudioPrefs.getPrefs(ctx).edit()
                    .putBoolean("audio_data_woman_${TtsConfig.languageCode}_base_zip_ok", true).apply()
            } else {
                AudioPrefs.getPrefs(ctx).edit()
                    .putBoolean("audio_data_${TtsConfig.languageCode}_base_zip_ok", true).apply()
            }
        }, {
            errorReporter.reportDownloadError()
        })
    }

    override fun onFailure(fbUrl: String, fileName: String) {
        errorReporter.reportDownloadError()
    }
}
