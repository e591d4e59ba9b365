package downloader

import app.audio.DownloadTask
import app.audio2.downloadZipBatch
import download.BunchDownloadListener

/** Starts batch downloads of exercise voice files. */
object Downloader {

    /** Downloads the files the task names, in its voice; the listener (if any) hears of the batch. */
    @JvmStatic
    fun startDownload(task: DownloadTask, listener: BunchDownloadListener?) = downloadZipBatch(task, listener)
}
