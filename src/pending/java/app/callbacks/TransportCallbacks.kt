package app.callbacks

import D3.t0_2
import Rd.d1_2
import Rd.k2_2
import Rd.o2_2
import android.util.Log
import android.view.View
import androidx.appcompat.widget.picker.NumberPickerView
import app.dialog.WeightPickerSheet
import app.feedback.FeedbackDialog
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.feedback.NewFAQActivity
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class TransportCallbacks(
owner: Any
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, NumberPickerView.OnValueChangeListener, com.my.target.X_2.b_2, androidx.core.view.OnApplyWindowInsetsListener,
    FeedbackDialog.OnResultListener, sc.d_2<Any?> {

    private val owner: Any = owner

    override fun b(liveResultEvent: o2_2, value: d1_2) {
        (owner as Sd.a_2).a(liveResultEvent as k2_2, value)
    }

    override fun invoke(player: Any?) {
        val player = player as com.google.android.exoplayer2.Player.Listener
        player.onPlayerError((owner as t0_2).f)
    }

    override fun h(container: sc.u_2): Any? {
        return RemoteConfigRegistrar.a(owner as sc.t_2, container)
    }

    override fun onValueChange(p0: NumberPickerView?, p1: Int, p2: Int) {
        (owner as WeightPickerSheet).readWeightFromPickers()
    }

    override fun onResult(isChecked: Boolean) {
        if (isChecked) {
            return
        }
        NewFAQActivity.Companion.start(owner as MyWorkoutEditActivity, 0, 0, 14)
        WorkoutSp.markIntroShown()
    }

    override fun f(v: View, defaultValue: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val viewInsetsCompat = defaultValue.a.f(7)
        val exerciseActivity: ExerciseActivity = owner as ExerciseActivity
        val resources = exerciseActivity.resources
        val showTimer = resources.configuration.orientation

        // 横屏时把内容避开左右两侧较宽的系统栏
        if (showTimer == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            if (viewInsetsCompat.c > viewInsetsCompat.a) {
                v.setPadding(0, v.paddingTop, viewInsetsCompat.c, viewInsetsCompat.d)
            } else {
                v.setPadding(viewInsetsCompat.a, v.paddingTop, 0, viewInsetsCompat.d)
            }
        } else {
            v.setPadding(0, v.paddingTop, 0, viewInsetsCompat.d)
        }
        return androidx.core.view.WindowInsetsCompat.CONSUMED
    }

    fun sendRequest(request: c9.b_2.a_2): c9.b_2.b_3 {
        val backendRequest = owner as c9.b_2
        val requestTag = "TRuntime." + "CctTransportBackend"
        val loggable = Log.isLoggable(requestTag, 4)
        val url = request.a
        if (loggable) {
            Log.i(
                requestTag,
                String.format("Making request to: %s", *arrayOf<Any?>(url))
            )
        }
        val httpUrlConnection: HttpURLConnection? =
            url.openConnection() as HttpURLConnection
        httpUrlConnection!!.setConnectTimeout(30000)
        httpUrlConnection.setReadTimeout(backendRequest.g)
        httpUrlConnection.setDoOutput(true)
        httpUrlConnection.setInstanceFollowRedirects(false)
        httpUrlConnection.setRequestMethod("POST")
        httpUrlConnection.setRequestProperty(
            "User-Agent",
            String.format("datatransport/%s android/", *arrayOf<Any?>("3.1.9"))
        )
        httpUrlConnection.setRequestProperty("Content-Encoding", "gzip")
        httpUrlConnection.setRequestProperty("Content-Type", "application/json")
        httpUrlConnection.setRequestProperty("Accept-Encoding", "gzip")
        val string = request.c
        if (string != null) {
            httpUrlConnection.setRequestProperty("X-Goog-Api-Key", string)
        }
        try {
            httpUrlConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val dataEncoder = backendRequest.a
                    val requestBody = request.b
                    val writer = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val encoderConfig =
                        dataEncoder.a as Lc.d_2
                    val jsonWriter = Lc.e_2(
                        writer,
                        encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d
                    )
                    jsonWriter.h(requestBody)
                    jsonWriter.j()
                    jsonWriter.b.flush()
                }
            }

        } catch (exception: Exception) {
            return if (exception is ConnectException || exception is UnknownHostException) {
                i9.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", exception)
                c9.b_2.b_3(500, null, 0L)
            } else if (exception is Jc.b_2 || exception is IOException) {
                i9.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", exception)
                c9.b_2.b_3(400, null, 0L)
            } else throw exception
        }
        val statusCode = httpUrlConnection.getResponseCode()
        val logTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format("Status Code: %d", *arrayOf<Any?>(statusCode)))
        }
        i9.a_2.a("CctTransportBackend", "Content-Type: %s", httpUrlConnection.getHeaderField("Content-Type"))
        i9.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpUrlConnection.getHeaderField("Content-Encoding"))
        if (statusCode != 302 && statusCode != 301 && statusCode != 307) {
            if (statusCode != 200) {
                return c9.b_2.b_3(statusCode, null, 0L)
            }
            return httpUrlConnection.inputStream.use { inputStream ->
                val unGzippedInputStream =
                    if ("gzip".equals(httpUrlConnection.getHeaderField("Content-Encoding"))) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                unGzippedInputStream.use {
                    val parse = d9.s_2.a(BufferedReader(InputStreamReader(it)))
                    c9.b_2.b_3(statusCode, null, parse.a)
                }
            }
        }
        val string2 = httpUrlConnection.getHeaderField("Location")
        return c9.b_2.b_3(statusCode, URL(string2), 0L)
    }

}
