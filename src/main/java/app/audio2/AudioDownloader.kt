/*
 * Builds audio download URLs from the domain and language code in TtsConfig and passes them to the
 * download helpers. downloadBaseZip does nothing when AudioPrefs already reports the base package
 * for the chosen voice, unless forceDownload is set. Otherwise it starts one download, and its
 * BaseZipDownloadCallback unzips the file and then sets the ready flag. downloadZipBatch turns
 * every name in a batch request into a DownloadRequest, gets each URL from buildDownloadUrl, and
 * hands the whole list to BatchDownloader under the batch id. TtsConfig.domain must be set before
 * buildDownloadUrl runs, or it throws.
 */
package app.audio2

import android.annotation.SuppressLint
import app.audio.TtsConfig
import app.audio3.AudioPaths
import app.audio3.AudioPrefs
import appcontext.AppContextHolder
import app.audio.DownloadTask as AudioBatchRequest
import app.download.BatchDownloader
import app.download.DownloadManager
import app.download2.DownloadRequest
import download.BunchDownloadListener
import app.util.AdOrderSorter

/**
 * app.audio2 包的音频下载与解压功能：
 * - downloadBaseZip: 下载并解压 BaseZip（音频基础包）
 * - downloadZipBatch: 批量下载音频 ZIP
 * - buildDownloadUrl: 构造单个音频下载链接
 *
 * BaseZip 下载回调见 [BaseZipDownloadCallback] 和 [BaseZipErrorReporter]。
 */
@SuppressLint("CheckResult")
fun downloadBaseZip(
    fileName: String,
    isMan: Boolean,
    forceDownload: Boolean,
) {
    val ctx = AppContextHolder.context
    if (forceDownload || !AudioPrefs.isBaseZipReady(ctx, isMan)) {
        val zipFile = AudioPaths.getZipFile(ctx, fileName, isMan)
        val errorReporter = BaseZipErrorReporter(isMan)
        val ctxForUrl = AppContextHolder.context
        // The base package path differs from per-file URLs because it puts the package name before
        // the voice folder and never adds "0/". For example, isMan true with fileName "base" gives
        // "<packageName>/man/<languageCode>/base.zip".
        val path = if (isMan) {
            "${ctxForUrl.packageName}/man/${TtsConfig.languageCode}/${fileName}.zip"
        } else {
            "${ctxForUrl.packageName}/woman/${TtsConfig.languageCode}/${fileName}.zip"
        }
        // The host is built straight from TtsConfig.domain, without the empty-domain check that
        // buildDownloadUrl performs.
        val url = "https://resource.${TtsConfig.domain}/tts/app/$path"
        // The callback gets the same zipFile, so after success it unzips into that file's own
        // folder and then deletes the ZIP.
        DownloadManager.instance.startDownload(
            url,
            zipFile,
            "",
            BaseZipDownloadCallback(zipFile, errorReporter),
            fileType = "Audio"
        )
    }
}
/**
 * downloadZipBatch: 构造批量下载请求并调用 BatchDownloader 下载。
 */
@SuppressLint("CheckResult")
fun downloadZipBatch(
    request: AudioBatchRequest,
    listener: BunchDownloadListener?,
) {
    val requests = arrayListOf<DownloadRequest>()
    // Names and extraNames are mapped the same way and appended in that order, with no
    // de-duplication. A name in both lists yields two requests for the same target file.
    for (name in request.names) {
        val targetFile = AudioPaths.getAudioFile(AppContextHolder.context, name, request.isMan)
        val downloadUrl = buildDownloadUrl(name, request.isMan)
        requests.add(
            DownloadRequest(
                downloadUrl,
                targetFile,
                "",
                name
            )
        )
    }
    for (name in request.extraNames) {
        val targetFile = AudioPaths.getAudioFile(AppContextHolder.context, name, request.isMan)
        val downloadUrl = buildDownloadUrl(name, request.isMan)
        requests.add(
            DownloadRequest(
                downloadUrl,
                targetFile,
                "",
                name
            )
        )
    }
    BatchDownloader.getInstance().downloadBatch(
        request.batchId,
        requests,
        listener,
        "Audio"
    )
}
/**
 * buildDownloadUrl: 构造单个音频的下载 URL。
 */
fun buildDownloadUrl(fileName: String, isMan: Boolean): String {
    // An empty domain would make every URL point nowhere, so the method fails fast with a
    // RuntimeException.
    if (TtsConfig.domain.length == 0) {
        throw RuntimeException("Please call AudioHelperConfig to config Audio download domain in Application，such as：AudioHelperConfig.setAudioDownloadDomain(AudioHelperConfig.AWS_EXAMPLE_DOMAIN)")
    }

    val languageCode = TtsConfig.languageCode

    // "0/" is added only when the language code has an entry in primaryMap for the man voice, or
    // in secondaryMap for the woman voice. Only the presence of the entry matters, not its value.
    // If primaryMap holds the code, the URL reads ".../tts/0/man/..."; otherwise it reads
    // ".../tts/man/...".
    return if (isMan) {
        val rateConfig = TtsConfig.primaryMap[languageCode]
        val indexStr = if (rateConfig != null) "0/" else ""
        "https://resource.${TtsConfig.domain}/tts/${indexStr}man/${TtsConfig.languageCode}/${AdOrderSorter.encodeName(fileName)}"
    } else {
        val secondaryMap2 = TtsConfig.secondaryMap
        val rateConfig2 = secondaryMap2[languageCode]
        val indexStr2 = if (rateConfig2 != null) "0/" else ""
        "https://resource.${TtsConfig.domain}/tts/${indexStr2}woman/${TtsConfig.languageCode}/${AdOrderSorter.encodeName(fileName)}"
    }
}
