/*
 * Single-argument function keyed by kind that runs a UI action against the stored target. Kinds 0
 * to 2 forward to static calls, and kind 3 fills the water-record store with a year of generated
 * records from the debug screen. Kind 4 finishes the new-user guide and opens MainActivity, and
 * any other kind logs an event and opens the workout data detail screen from the daily fragment.
 * In kinds 3, 4 and the default branch, p1 is only cast, which acts as a type check on the async
 * context or clicked view.
 */
package app.dispatch

import analytics.ActivityLogger as Analytics
import analytics.ActivityLogger as EventTracker
import android.app.dly.router.DailyRouter
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.zaldadex.workout.waterplan.data.WaterRecord
import com.zaldadex.workout.waterplan.data.WaterRecordRepository
import com.inmobi.media.Ln
import com.inmobi.media.ee_2
import com.inmobi.media.oi_2
import com.inmobi.media.t5_2
import com.inmobi.media.ve_2
import app.exercise.ui.MyDailyFragment
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity
import java.util.Calendar
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.internals.AnkoInternals
import routing.RouterProvider
import tasks.ActivityTask
import codec.StringCodec
import datetime.DateUtils as DayKeys
import waterplan.CupSizes as WaterCups

class UiActionFunction(@JvmField val target: Any?, @JvmField val kind: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> Ln.b(target as View, p1 as oi_2)
        1 -> ee_2.a(target as ve_2, p1 as Short)
        2 -> t5_2.a(target as t5_2, p1 as Throwable)
        3 -> {
            p1 as AnkoAsyncContext<*>
            val activity = target as DebugActivityNew
            val helper = WaterRecordRepository.Companion
                    .getOrCreate(activity)
                    .waterRecordDao()
            // Generation starts from the current time with seconds and milliseconds cleared. Each
            // of the 366 days gets between 5 and 10 records, with the count drawn once per day and
            // every record sharing that day's timestamp, giving 1830 to 3660 records in all.
            val dumb = Calendar.getInstance()
            dumb.set(Calendar.MILLISECOND, 0)
            dumb.set(Calendar.SECOND, 0)

            (0 until 366)
                    .forEach { _ ->
                        // random number of records per day
                        (1..(5..10).random()).forEach { _ ->
                            helper.insertRecord(WaterRecord(dumb.timeInMillis,
                                    DayKeys.dayKey(dumb),
                                    0,
                                    WaterCups.cupSizes[0],
                                    0))
                        }
                        // The calendar steps back one day after each day's inserts, so the first
                        // day is today and the last is 365 days earlier.
                        dumb.add(Calendar.DAY_OF_YEAR, -1)
                    }
            // The ActivityTask is posted to the UI thread only after all 366 days have been
            // inserted.
            activity.runOnUiThread(ActivityTask(activity, 0))
            Unit
        }
        4 -> {
            p1 as AppCompatTextView
            val event = StringCodec.decode("", "")
            // The page is reported one-based, so a currentPage of 0 is sent as "1".
            val activity = target as NewUserGuideActivity
            EventTracker.track(activity,
                    event,
                    (activity.currentPage + 1).toString())
            activity.guideShown = true

            // Both preference flags and the guide data are written before MainActivity is started,
            // and finish() then closes the guide.
            AppSp.pref3 = true
            AppSp.pref2 = true
            activity.saveGuideData()
            AnkoInternals.internalStartActivity(activity, MainActivity::class.java,
                    arrayOf(StringCodec.decode("", "") to StringCodec.decode("", "")))
            activity.finish()

            Unit
        }
        else -> {
            p1 as CardView
            Analytics.log(StringCodec.decode("", ""))
            // The intent is built from the fragment's context; requireContext throws
            // IllegalStateException if the fragment is not attached.
            val router: DailyRouter = RouterProvider.get()
            val fragment = target as MyDailyFragment
            fragment.startActivity(router.getWorkoutDataDetailIntent(fragment.requireContext()))
            Unit
        }
    }


}
