/*
 * Deferred job chosen by eventCode, with payload and secondaryTarget cast differently in each
 * branch. Code 0 turns a LogMessage into JSON with fixed SDK and OS fields plus its optional
 * fields, Base64-encodes the UTF-8 text and passes it to NetworkSender, with secondaryTarget as
 * the Context. Any other code attaches an InputWatcher to the payload view when it is an EditText,
 * unless ErrorReporter reports InputWatcher as crashing.
 */
package app.ui.events

import android.content.Context
import android.os.Build
import android.util.Base64
import android.view.View
import android.widget.EditText
import input.InputWatcher
import auth.Logger2
import org.json.JSONObject
import reporting.ErrorReporter
import java.nio.charset.StandardCharsets

class DispatchRunnable : Runnable {
    @JvmField
    val eventCode: Int
    @JvmField
    val payload: Any?
    @JvmField
    val secondaryTarget: Any?

    constructor(eventCode: Int, payload: Any?, secondaryTarget: Any?) {
        this.eventCode = eventCode
        this.payload = payload
        this.secondaryTarget = secondaryTarget
    }

    override fun run() {
        when (eventCode) {
            0 -> {
                val msg = payload as LogMessage
                val json = JSONObject()
                // Optional fields are added only when set, and slot only when above 0. A failing
                // put is swallowed, so whatever was added before it is still sent.
                try {
                    json.put("sdk", "myTarget")
                    json.put("sdkver", "5.27.4")
                    json.put("os", "Android")
                    json.put("osver", Build.VERSION.RELEASE)
                    json.put("type", msg.type)
                    json.put("name", msg.name)
                    if (LogMessage.app != null) json.put("app", LogMessage.app)
                    if (LogMessage.appVersion != null) json.put("appver", LogMessage.appVersion)
                    if (msg.message != null) json.put("message", msg.message)
                    if (msg.slot > 0) json.put("slot", msg.slot)
                    if (msg.url != null) json.put("url", msg.url)
                    if (msg.bannerId != null) json.put("bannerId", msg.bannerId)
                    if (msg.data != null) json.put("data", msg.data)
                } catch (t: Throwable) {
                    // best-effort
                }
                val jsonStr = json.toString()
                Logger2.debug(null, "send message to log:\n $jsonStr")
                // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
                val base64 = Base64.encodeToString(jsonStr.toByteArray(StandardCharsets.UTF_8), 0)
                val ctx = secondaryTarget as Context?
                NetworkSender().send(ctx, "127.0.0.1", base64, null)
            }
            else -> {
                val view = payload as View?
                val watcher = secondaryTarget as InputWatcher
                // Errors from watch are reported against InputWatcher rather than thrown, and once
                // InputWatcher is marked as crashing the watch is skipped.
                if (ErrorReporter.isCrashing(InputWatcher::class.java)) return
                try {
                    if (view is EditText) {
                        watcher.watch(view)
                    }
                } catch (throwable: Throwable) {
                    ErrorReporter.report(InputWatcher::class.java, throwable)
                }
            }
        }
    }
}
