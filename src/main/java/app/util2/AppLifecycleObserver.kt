/*
 * Reacts to lifecycle events of an owner. Start and resume clear StepUtils.blocked, while pause
 * and stop set it. Resume also updates PremiumState on two day cases counted from the FlagSettings
 * flag time, and advances a stored day count. Start triggers an asynchronous streak widget
 * refresh. Stop replaces DeviceIdHolder.id, which resume later passes to PremiumState.
 */
package app.util2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.params.decodeString
import app.steps.StepUtils
import app.tables.FlagSettings
import app.ui.StreakWidgetUpdater
import datetime.DateUtils
import ralrerio.dumbbellapp.homeworkout.App
import java.util.Calendar
import app.premium.PremiumState
import analytics.ActivityLogger
class AppLifecycleObserver(val app:App) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        StepUtils.blocked = false
        StreakWidgetUpdater.refreshAsync(app)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        StepUtils.blocked = false
        // One more than DateUtils.daysBetween, so daysBetween results of 1 and 2 select the two
        // PremiumState updates below; other values do nothing.
        val dayCase = (DateUtils.daysBetween(
            FlagSettings.instance.flag.toLong(),
            System.currentTimeMillis()
        ) + 1)
        when(dayCase) {
            2 -> PremiumState.update(decodeString("", ""), DeviceIdHolder.id)
            3 -> PremiumState.update( decodeString(
                "",
                ""
            ), DeviceIdHolder.id)
        }
        if (FlagSettings.instance.isEnabled()) {
            try {
                val lastDay = SharedPrefsUtils.getTimestamp(decodeString("", ""))
                val curr: Long = System.currentTimeMillis()
                // Both timestamps are truncated to local midnight so the difference counts
                // calendar days, not 24-hour spans: 23:00 yesterday to 01:00 today gives 1.
                val c = Calendar.getInstance()
                c.setTimeInMillis(lastDay)
                c[Calendar.HOUR_OF_DAY] = 0
                c[Calendar.MINUTE] = 0
                c[Calendar.SECOND] = 0
                c[Calendar.MILLISECOND] = 0
                val lastDayMillis = c.getTimeInMillis()
                c.setTimeInMillis(curr)
                c[Calendar.HOUR_OF_DAY] = 0
                c[Calendar.MINUTE] = 0
                c[Calendar.SECOND] = 0
                c[Calendar.MILLISECOND] = 0
                val currDayMillis: Long = c.getTimeInMillis()
                val daysBetweenTimes = ((currDayMillis - lastDayMillis) / (24 * 60 * 60 * 1000)).toInt()
                // Days passed only count once a timestamp has been stored
                var passedDays = 0
                if (lastDay != 0L) {
                    passedDays = daysBetweenTimes
                }
                val day = SharedPrefsUtils.getIntPref(app, decodeString("", "")) + passedDays
                // Writes when no timestamp is stored or at least one day has passed, and never
                // past 7. For example, stored 3 with passedDays 2 saves and logs 5, while stored 7
                // with passedDays 1 gives 8 and leaves the pref alone.
                if ((lastDay <= 0L || passedDays != 0) && day <= 7) {
                    ActivityLogger.log(app,decodeString("", ""),decodeString("", "")+day)
                    SharedPrefsUtils.setIntPref(app, decodeString("", ""), day)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        StepUtils.blocked = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        StepUtils.blocked = true
        DeviceIdHolder.id = decodeString("", "")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
    }
}
