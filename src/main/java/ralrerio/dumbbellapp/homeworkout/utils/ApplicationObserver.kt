/*
 * Tracks whether the app is in the foreground, and when the app resumes it reports a day count for
 * retention. As a lifecycle observer, its start and resume callbacks clear AppState.isInBackground
 * and its pause and stop callbacks set it. On resume, if AppSp enables retention tracking, it
 * counts the whole calendar days since a stored start time and adds a stored count. While that
 * total is at most 7, it logs the total through EventLogger and writes it back to preferences.
 */
package ralrerio.dumbbellapp.homeworkout.utils

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import strings.StringDecoder

import ralrerio.dumbbellapp.homeworkout.data.AppSp

import java.util.Calendar

import state.AppState

import app.support.PrefsHelper

import analytics.ActivityLogger as EventLogger

class ApplicationObserver(context: Context) : LifecycleObserver {

    /**
     * Held for the observer's lifetime and used by onResume for preference reads, writes and event
     * logging.
     */
    val context: Context

    init {
        StringDecoder.decode("", "")
        this.context = context
        StringDecoder.decode("", "")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        AppState.isInBackground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        AppState.isInBackground = false
        val context = this.context
        if (AppSp.instance.isRetentionTrackingEnabled()) {
            // Any exception from preference access, date maths or logging is printed and
            // swallowed, so onResume itself never throws from this block.
            try {
                val startTime: Long = PrefsHelper.getLong(StringDecoder.decode("", ""))
                val currentTimeMillis = System.currentTimeMillis()
                val startCalendar = Calendar.getInstance().apply { timeInMillis = startTime }
                startCalendar.set(Calendar.HOUR_OF_DAY, 0)
                startCalendar.set(Calendar.MINUTE, 0)
                startCalendar.set(Calendar.SECOND, 0)
                startCalendar.set(Calendar.MILLISECOND, 0)
                val startMillis = startCalendar.timeInMillis
                val endCalendar = Calendar.getInstance().apply { timeInMillis = currentTimeMillis }
                endCalendar.set(Calendar.HOUR_OF_DAY, 0)
                endCalendar.set(Calendar.MINUTE, 0)
                endCalendar.set(Calendar.SECOND, 0)
                endCalendar.set(Calendar.MILLISECOND, 0)
                // Both times are truncated to local midnight, so this counts calendar boundaries
                // crossed rather than elapsed 24-hour spans: 23:00 Monday to 01:00 Tuesday gives
                // 1.
                var daysInApp = ((endCalendar.timeInMillis - startMillis) / (24 * 60 * 60 * 1000L)).toInt()
                // A stored start time of zero forces the day count to zero.
                if (startTime == 0L) daysInApp = 0
                val currentStreak = PrefsHelper.getInt(context, StringDecoder.decode("", ""), 0)
                // For example, 2 days plus a stored 3 gives 5, which passes the check below and is
                // logged and stored.
                val total = daysInApp + currentStreak
                // Report the day count for the first seven days only
                if ((startTime <= 0L || daysInApp != 0) && total <= 7) {
                    val eventName = StringDecoder.decode("", "")
                    val eventValue = StringDecoder.decode("", "") + total
                    StringDecoder.decode("", "")
                    EventLogger.logEvent(context, eventName, "item_id", eventValue)
                    PrefsHelper.putInt(context, StringDecoder.decode("", ""), total)
                }
            } catch(e: Exception) { e.printStackTrace() }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        AppState.isInBackground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        AppState.isInBackground = true
    }

    /**
     * Create and destroy events are observed but have no effect.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {}
}
