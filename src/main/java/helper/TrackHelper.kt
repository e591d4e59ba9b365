package helper

import android.content.Context

/**
 * The workout screen's analytics calls (training time, events, user values). Analytics is
 * not served in this build: nothing is recorded or sent.
 */
object TrackHelper {

    /** The length of a finished training, for the analytics user properties. */
    @JvmStatic
    fun recordTrainingTime(context: Context, trainingLength: Number, flags: Int) {
    }

    /** One analytics event with its values; [once] events are logged a single time. */
    @JvmStatic
    fun logEvent(eventName: String, values: Array<String>, once: Boolean, flags: Int) {
    }

    /** One analytics user value. */
    @JvmStatic
    fun logValue(context: Context, name: String, value: String) {
    }
}
