/*
 * Acts as one callback object shared by several callback interfaces, picking its action from the
 * kind value and the type it casts target to. In the download pipeline it runs with kind 0 on an
 * executor thread after each download result. There it copies a successful resource into a missing
 * or empty target file. For a failed download with a checksum mismatch, it builds a JSON report
 * and posts it synchronously through postFeedback. Any other kind forwards the value to a
 * listener, and the remaining interface methods ignore kind.
 */
package app.download

import android.util.Log
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import config.HostConfig
import appcontext.AppContextHolder
import appinfo.AppInfo
import app.download2.DownloadResult
import ui.ToastUtil
import app.exception.Md5MismatchException as ChecksumMismatchException
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each method casts target to a different type, so an instance works only in the method that
 * matches what was passed in; a wrong pairing fails with ClassCastException at the first cast.
 */
class AudioFeedbackCallback(val target: Any, val kind: Int) : io.reactivex.functions.Consumer<Any>,
    com.google.firebase.inject.Deferred.DeferredHandler<Any>, androidx.activity.result.ActivityResultCallback<Any>, SuccessContinuation<Any, Any>, com.google.android.exoplayer2.util.Consumer<Any> {

    override fun accept(value: Any) {
        when (this.kind) {
            0 -> { // Result of the download pipeline built in DownloadManager
                val result = value as DownloadResult
                val file = target as File
                // The copy happens only when the target is missing or zero bytes long, so an
                // existing non-empty file is kept even when a newer result succeeds.
                val existsAndHasContent = file.exists() && file.length() > 0L
                if (!existsAndHasContent && result.success) {
                    val res = result.resource
                    if (res != null) {
                        try {
                            // If the resource file is null (through !!) or the copy throws, the
                            // exception is logged and control falls through; because
                            // result.success is true, the failure branch below then does nothing.
                            res.file!!.copyTo(file, overwrite = true)
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                            DownloadLog.logEvent(
                                "download_copy_exception",
                                e.javaClass.simpleName + ": " + e.message
                            )
                        }
                    }
                }
                if (!result.success) {
                    val err = result.error
                    // Only checksum mismatches are reported; any other error ends here with no log
                    // and no report.
                    if (err is ChecksumMismatchException) {
                        // info starts as, for example, audio[a.mp3], <mismatch message>. The
                        // logged event gets the URL passed through wi.r_2.T, while the posted
                        // report gets the raw URL appended.
                        var info = "audio[" + result.fileName + "], " + err.message
                        DownloadLog.logInfo("report verify info：$info, url[${result.fbUrl}]")
                        val url: String = result.fbUrl
                        DownloadLog.logEvent("audio_md5_error", "$info, url[${wi.r_2.T(29, url)}]")
                        info = "$info, url[$url]"
                        // Without a configured domain no report address can be formed, so nothing
                        // is posted.
                        val reportUrl: String? = if (HostConfig.domain.isEmpty()) {
                            null
                        } else {
                            "https://ttsverify.${HostConfig.domain}/tts/feedback"
                        }
                        if (reportUrl != null) {
                            // The body has the shape {pathlist:[{verifyInfo:info}], pkg, version}.
                            // If reading the package name or version throws, the body is sent
                            // without the fields that were not yet put.
                            val postData = JSONObject().apply {
                                put("pathlist", JSONArray().apply {
                                    put(0, JSONObject().apply { put("verifyInfo", info) })
                                })
                                try {
                                    put("pkg", AppContextHolder.getContext().packageName)
                                    put("version", AppInfo.getVersion(AppContextHolder.getContext(), 3, null))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }.toString()
                            DownloadLog.logInfo("post data: $postData")
                            // The POST blocks the calling thread; in the pipeline built by
                            // DownloadManager this is an executor thread, not the main thread.
                            postFeedback(reportUrl, postData)
                        } else {
                            ReporterHolder.reporter
                        }
                    }
                }
            }
            else -> {
                // Any kind other than 0 passes the value unchanged to the ToastUtil.Listener held
                // in target.
                val adError = value as r4.c_2
                val listener = target as ToastUtil.Listener
                listener.onResult(adError)
            }
        }
    }

    /**
     * Sends postData as a UTF-8 JSON POST with a 20 s connect timeout and a 30 s read timeout. It
     * counts as success only when the HTTP status is 200 and the body parses to JSON whose code
     * field is 200; a missing code reads as 0. Any other status or code logs the status, while
     * exceptions, including a body that is not JSON, are only printed.
     */
    private fun postFeedback(url: String, postData: String) {
        var urlConn: HttpURLConnection? = null
        var inputStream: InputStream? = null
        var reader: BufferedReader? = null
        var outputStream: OutputStream? = null
        try {
            urlConn = URL(url).openConnection() as HttpURLConnection
            urlConn.doOutput = true
            urlConn.doInput = true
            urlConn.connectTimeout = 20000
            urlConn.readTimeout = 30000
            urlConn.requestMethod = "POST"
            urlConn.setRequestProperty("Content-Type", "application/json")
            urlConn.setRequestProperty("Charset", "utf-8")
            outputStream = urlConn.outputStream
            outputStream.write(postData.toByteArray(Charsets.UTF_8))
            val respCode = urlConn.responseCode
            if (200 == respCode) {
                inputStream = urlConn.inputStream
                reader = BufferedReader(InputStreamReader(inputStream))
                val resData = reader.readText()
                if (JSONObject(resData).optInt("code") == 200) {
                    ReporterHolder.reporter
                    return
                }
            }
            DownloadLog.logInfo("feed back post error $respCode")
        } catch (e: Exception) {
            try {
                reader?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
            e.printStackTrace()
        } catch (e: Error) {
            try {
                reader?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
            e.printStackTrace()
        } finally {
            // Cleanup runs on every path. An IOException while flushing or closing the output
            // stream skips the remaining closes in this block, but not the reader close below.
            try {
                outputStream?.flush()
                outputStream?.close()
                inputStream?.close()
                urlConn?.disconnect()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
            try {
                reader?.close()
            } catch (e3: IOException) {
                e3.printStackTrace()
            }
        }
    }

    /**
     * Throws when the activity's f is null, using the message that a Kotlin lateinit access would
     * produce; otherwise it calls a() on f. The ActivityResult value is only cast.
     */
    override fun onActivityResult(value: Any) {
        val installerInfo = value as androidx.activity.result.ActivityResult
        val activity = target as MraidActivity
        if (activity.f == null) {
            throw UninitializedPropertyAccessException("lateinit property storeInstallerImpl has not been initialized")
        } else {
            activity.f.a()
        }
    }

    /**
     * Gets the provided object, calls its a with target as the argument, and logs the registration
     * only when debug logging is enabled for the FirebaseCrashlytics tag.
     */
    override fun handle(provider: com.google.firebase.inject.Provider<Any>) {
        val rolloutsState = provider.get() as bd.a_2
        val analytics = target as vc.d_2
        rolloutsState.a(analytics)
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    /**
     * Casts the incoming value but otherwise ignores it, and returns an already completed Task
     * holding target.
     */
    override fun then(value: Any?): Task<Any> {
        val configSettings = value as com.google.firebase.remoteconfig.internal.b_2
        return Tasks.forResult(target as com.google.firebase.remoteconfig.internal.c_2.a_2)
    }
}
