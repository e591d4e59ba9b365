package analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Records the app's analytics events (name and value) and follows which activity is in front.
 *
 * No analytics service is linked into this build: events go to the log and to [instance], and
 * [listener] hears of each one.
 */
object ActivityLogger : Application.ActivityLifecycleCallbacks {

    private const val TAG = "ActivityLogger"
    private const val MAX_NAME = 40
    private const val MAX_VALUE = 100

    /** Writes a line for each event; priority as in [android.util.Log]. */
    interface Sink {
        fun log(priority: Int, tag: String, message: String)
    }

    /** Told after each event is logged. */
    interface Listener {
        fun onLog()
    }

    /** Told when the logger is ready to take events. */
    interface Callback {
        fun onReady()
    }

    /** Handles an exception thrown while an event was logged. */
    interface ErrorHandler {
        fun onError(eventName: String, error: Throwable)
    }

    private object LogcatSink : Sink {
        override fun log(priority: Int, tag: String, message: String) {
            try {
                Log.println(priority, tag, message)
            } catch (e: RuntimeException) {
                // android.util.Log is not available off the device
            }
        }
    }

    @JvmStatic
    var instance: Sink? = LogcatSink

    @JvmStatic
    var listener: Listener? = null

    @JvmStatic
    var errorHandler: ErrorHandler? = null

    private var current: WeakReference<Activity>? = null

    /** The activity now resumed, if any. */
    @JvmStatic
    val currentActivity: Activity?
        get() = current?.get()

    @JvmStatic
    fun log(target: Any?, eventName: String?, eventValue: Any?) {
        record(Log.INFO, target, eventName, eventValue)
    }

    /** An event with no value, from no particular screen. */
    @JvmStatic
    fun log(eventName: String?) {
        record(Log.INFO, null, eventName, null)
    }

    @JvmStatic
    fun logEvent(target: Any?, eventName: String?, eventValue: Any?) {
        record(Log.INFO, target, eventName, eventValue)
    }

    /** An event with no value, from the screen [target]. */
    @JvmStatic
    fun logEvent(target: Any?, eventName: String?) {
        record(Log.INFO, target, eventName, null)
    }

    /** An event whose value goes under the parameter [paramName] (e.g. "item_id"). */
    @JvmStatic
    fun logEvent(target: Any?, eventName: String?, paramName: String?, eventValue: Any?) {
        record(Log.INFO, target, eventName, if (paramName.isNullOrEmpty()) eventValue else "$paramName=$eventValue")
    }

    @JvmStatic
    fun track(target: Any?, eventName: String?, eventValue: Any?) {
        record(Log.INFO, target, eventName, eventValue)
    }

    @JvmStatic
    fun logActivityEvent(target: Any?, eventName: String?, eventValue: Any?) {
        record(Log.INFO, target, eventName, eventValue)
    }

    @JvmStatic
    fun logActivityError(target: Any?, eventName: String?, eventValue: Any?) {
        record(Log.ERROR, target, eventName, eventValue)
    }

    private fun record(priority: Int, target: Any?, eventName: String?, eventValue: Any?) {
        val name = (eventName ?: "").let { it.substring(0, minOf(MAX_NAME, it.length)) }
        val value = eventValue?.toString()?.let { it.substring(0, minOf(MAX_VALUE, it.length)) } ?: ""
        try {
            val screen = contextOf(target)?.let { it.javaClass.simpleName } ?: ""
            instance?.log(priority, "event", "eventName: $name; eventValue: $value; screen: $screen")
            listener?.onLog()
        } catch (e: Throwable) {
            val handler = errorHandler ?: throw e
            handler.onError(name, e)
        }
    }

    /** The context behind what a caller passes: a context, a view or a fragment. */
    @JvmStatic
    fun contextOf(target: Any?): Context? = when (target) {
        is Context -> target
        is View -> target.context
        is Fragment -> target.context
        else -> currentActivity
    }

    /** Called by screens from their own onCreate. */
    @JvmStatic
    fun onActivityCreated(activity: Activity) {
        onActivityCreated(activity, null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        instance?.log(Log.DEBUG, TAG, "created: " + activity.javaClass.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (current?.get() === activity) current = null
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        instance?.log(Log.DEBUG, TAG, "destroyed: " + activity.javaClass.simpleName)
    }

    /** The same as [log]. */
    @JvmStatic
    fun report(target: Any?, eventName: String?, eventValue: Any?) = log(target, eventName, eventValue)
}
