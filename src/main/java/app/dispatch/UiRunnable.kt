/*
 * Runs one of several deferred UI or network tasks chosen by actionType, using action and param as
 * that branch needs. Branch 1 turns two maps into a JSON metrics message, logs it, Base64-encodes
 * it and sends it. The last branch moves four layout guidelines to the display cutout's safe
 * insets while the fragment is attached.
 */
package app.dispatch

import android.content.Context
import android.graphics.Typeface
import android.util.Base64
import android.view.View
import app.exercise.ui.ExercisePlayFragment
import auth.Logger2
import com.my.target.RequestSender
import androidx.core.content.res.ResourcesCompat
import com.inmobi.media.gi_2
import com.inmobi.media.l1_2
import com.my.target.K_2
import org.json.JSONArray
import org.json.JSONObject
import java.nio.charset.StandardCharsets

class UiRunnable(
    @JvmField val actionType: Int,
    @JvmField val action: Any,
    @JvmField val param: Any,
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> l1_2.a(action as l1_2, param as gi_2)
            1 -> (action as K_2).run {
                val jsonMessage = JSONObject()
                // Any failure, such as a non-String key throwing ClassCastException, stops
                // building but still sends what was added so far.
                try {
                    // Entries of a become top-level fields, for example a = {"id": 5} gives
                    // {"id":5}.
                    for ((key, value) in a.entries) {
                        jsonMessage.put(key as String, value)
                    }
                    val events = JSONArray()
                    // The array is added before it is filled, and later puts still appear because
                    // JSONObject keeps the same array instance.
                    jsonMessage.put("events", events)
                    for ((key, value) in b.entries) {
                        // Each entry of b becomes one {type, value} object, so b = {"click": "u"}
                        // gives "events":[{"type":"click","value":"u"}].
                        val tracker = JSONObject()
                        tracker.put("type", key)
                        tracker.put("value", value)
                        events.put(tracker)
                    }
                } catch (e: Throwable) {
                    // ignored
                }

                (jsonMessage.toString()).also {
                    Logger2.debug(null, "MetricMessage: Send metrics message - \n $it")
                }.let {
                    // The UTF-8 bytes are encoded with Base64.DEFAULT, which adds line breaks,
                    // including a trailing newline.
                    Base64.encodeToString(
                        it.toByteArray(StandardCharsets.UTF_8),
                        Base64.DEFAULT
                    )
                }.apply {
                    // The encoded message is sent with the param cast to Context, an empty string
                    // and null.
                    RequestSender().send(param as Context, "", this, null)
                }
            }
            // Passes the typeface in param to the callback's onFontRetrieved.
            2 -> (action as ResourcesCompat.FontCallback).onFontRetrieved(param as Typeface)
            else -> {
                (action as ExercisePlayFragment).run {
                    if (isAdded) {
                        // rootWindowInsets is null when the view is not attached, and
                        // displayCutout is null when there is no cutout, so the guidelines are
                        // left unchanged in either case.
                        val rootWindowInsets = (param as View).rootWindowInsets
                        val displayCutout = rootWindowInsets?.displayCutout
                        if (displayCutout != null) {
                            // Left and top insets set guideline starts, while right and bottom set
                            // guideline ends; for example a top inset of 80 px puts guideline2 80
                            // px from the top.
                            guideline1.setGuidelineBegin(displayCutout.safeInsetLeft)
                            guideline3.setGuidelineEnd(displayCutout.safeInsetRight)
                            guideline2.setGuidelineBegin(displayCutout.safeInsetTop)
                            guideline4.setGuidelineEnd(displayCutout.safeInsetBottom)
                        }
                    }
                }
            }
        }
    }
}
