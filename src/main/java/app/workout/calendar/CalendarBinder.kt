/*
 * Packs two jobs into one function object whose private constructor stores arguments in shared
 * untyped slots. The first public constructor sets mode 0. In that mode an invocation ignores its
 * argument and shows or hides the scheme calendar and the recent-workout row of a
 * WeekCalendarView, filling name, subtitle, icon and click handler from the first recent workout.
 * The second constructor sets mode 1. In that mode an invocation with a ContentDrawScope draws the
 * content, then an image on top whenever the stored predicate returns true.
 */
package app.workout.calendar

import ralrerio.dumbbellapp.homeworkout.R
import app.video.FontLoader
import android.app.dly.detail.workouts.calendar.WorkoutCalendarView
import android.app.dly.view.WeekCalendarView
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import com.zaldadex.workout.data.model.RecentWorkout
import com.haibin.calendarview.Calendar as SchemeDate
import datetime.DateUtils
import java.util.HashMap

// Holds two single-argument callbacks; mode selects which one runs.
class CalendarBinder private constructor(
    val mode: Int,
    val target: Any?,
    val showcal: Boolean,
    val schedule: Any?,
    val list: Any?
) : (Any?) -> Unit {

    /**
     * WorkoutDaysLoader builds this on a background thread and runs it on the UI thread; map holds
     * scheme dates keyed by string, and only the first element of list is displayed.
     */
    constructor(showSchedule: Boolean, view: WeekCalendarView, map: HashMap<*, *>, list: List<*>)
            : this(0, view, showSchedule, map, list)

    /**
     * The slots are reused here: the predicate goes to target, lockPagerScrolling to showcal (true
     * mirrors the image), image to schedule and colorFilter to list.
     */
    constructor(invokeOut: () -> Boolean, lockPagerScrolling: Boolean, image: ImageBitmap, colorFilter: ColorFilter)
            : this(1, invokeOut, lockPagerScrolling, image, colorFilter)

    /**
     * The casts in each branch are unchecked and hold only because mode always matches the
     * constructor that filled the slots; with the primary constructor private, the two public
     * constructors are the only way to set mode.
     */
    override fun invoke(p1: Any?) {
        when(mode)
        {
            0 ->
            {
                val view = target as WeekCalendarView
                val showSchedule = showcal
                val map = schedule as HashMap<String, SchemeDate>
                val list = this.list as List<RecentWorkout>

                // The viewLine visibility set here is overwritten by the list branch below, so the
                // divider ends up visible exactly when the recent list is non-empty.
                if (showSchedule) {
                    view.findViewById<WorkoutCalendarView>(R.id.calendar)
                    .setVisibility(View.VISIBLE)
                    view.findViewById<View>(R.id.viewLine)
                    .setVisibility(View.VISIBLE)
                    view.findViewById<WorkoutCalendarView>(R.id.calendar)
                    .initView()
                    view.findViewById<WorkoutCalendarView>(R.id.calendar)
                    .refreshView()
                    view.findViewById<WorkoutCalendarView>(R.id.calendar)
                        .setSchemeDate(map)
                    view.findViewById<WorkoutCalendarView>(R.id.calendar)
                        .setWeekTypeface(
                            FontLoader.loadTypeface(
                                R.font.helvetica_neue,
                                view.context
                            )
                        )
                } else {
                    view.findViewById<WorkoutCalendarView>(R.id.calendar).setVisibility(View.GONE)
                    view.findViewById<View>(R.id.viewLine).setVisibility(View.GONE)
                }
                if (list.isEmpty().not()) {
                    view.findViewById<RelativeLayout>(R.id.rlRecentWorkout)
                        .setVisibility(View.VISIBLE)
                    view.findViewById<View>(R.id.viewLine).setVisibility(View.VISIBLE)
                    val recentWorkout = list[0] as RecentWorkout
                    // The name is null when the view has no weekCardOperateListener.
                    view.tvWorkoutName.setText(
                        view.weekCardOperateListener?.getWorkoutName(
                            recentWorkout.day,
                            recentWorkout.workoutId
                        )
                    )
                    // Now is read once, so every day-boundary comparison uses the same instant;
                    // the hours count below reads the clock again.
                    val currentTimeMillis = System.currentTimeMillis()
                    val secDesc: String

                    // The first part of the subtitle takes the first match: a non-negative
                    // progress shows as a percent (40 gives "40%"); otherwise the last workout
                    // time is placed relative to the starts of today and yesterday.
                    if (recentWorkout.getProgress() >= 0) {
                        secDesc = view.context.getString(
                            R.string.progress,
                            recentWorkout.getProgress().toString() + "%"
                        )
                    } else if (recentWorkout
                            .getLastTime() >= DateUtils.startOfToday(currentTimeMillis)
                    ) {
                        secDesc = view.context.getString(R.string.reminder_today)
                    } else if (recentWorkout.getLastTime() >= DateUtils.startOfYesterday(
                            currentTimeMillis
                        )
                        && recentWorkout.getLastTime() < DateUtils
                            .startOfToday(currentTimeMillis)
                    ) {
                        // Whole hours since the last workout, truncated by integer division: 26.5
                        // hours gives "26".
                        secDesc = view.context.getString(
                            R.string.reminder_yesterday,
                            ((System.currentTimeMillis() - recentWorkout
                                .getLastTime()) / (1000 * 60 * 60)).toInt().toString()
                        )
                    } else if (recentWorkout.getLastTime() < DateUtils
                            .startOfYesterday(currentTimeMillis)
                    ) {
                        // Times at or after startOfYesterday applied to yesterday's own start
                        // still get the yesterday string; anything older shows a formatted date.
                        secDesc = if (recentWorkout.getLastTime() >=
                            DateUtils.startOfYesterday(
                                DateUtils.startOfYesterday(currentTimeMillis)
                            )
                        ) {
                            view.context.getString(
                                R.string.yesterday
                            )
                        } else {
                            DateUtils.formatYearMonthDay(recentWorkout.getLastTime())
                        }
                    } else {
                        secDesc = DateUtils.formatYearMonthDay(recentWorkout.getLastTime())
                    }
                    val lastDesc: String

                    // The second part uses a non-negative left-day count, with the singular string
                    // for 0 or 1 and the plural above (3 gives in_days with "3"). A negative count
                    // switches to the worked count, which takes the plural form only above 1.
                    if (recentWorkout.getLeftDayCount() >= 0) {
                        if (recentWorkout.getLeftDayCount() <= 1) {
                            lastDesc = view.context.getString(R.string.in_day,
                                recentWorkout.getLeftDayCount().toString())
                        } else lastDesc = view.context.getString(R.string.in_days,
                            recentWorkout.getLeftDayCount().toString())
                    }
                    else
                    {
                        if (recentWorkout.getWorkedCount() > 1)
                            lastDesc = view.context.getString(
                                R.string.performing_count,
                                recentWorkout.getWorkedCount().toString()
                            )
                        else lastDesc = view.context.getString(R.string.performing_once,
                            recentWorkout.getWorkedCount().toString())
                    }
                    view.tvSubText.setText("$secDesc, $lastDesc")

                    val imageId = view.weekCardOperateListener?.getWorkoutIcon(recentWorkout.workoutId)

                    // A resource icon is used only when the listener returns info marked isRes;
                    // otherwise the file path is loaded, falling back to an empty path when no
                    // info comes back.
                    if (imageId != null && imageId.isRes)
                        view.ivWorkout.setImageResource(imageId.resId)
                    else
                        view.loadIcon(view.ivWorkout, imageId?.filePath ?: "")


                    // The handler reads list[0] when tapped, so it reports the same workout this
                    // row displays.
                    view.findViewById<FrameLayout>(R.id.mainContainer)
                        .setOnClickListener(WorkoutClickListener(view, list))
                } else {
                    view.findViewById<RelativeLayout>(R.id.rlRecentWorkout).setVisibility(View.GONE)
                    view.findViewById<View>(R.id.viewLine).setVisibility(View.GONE)
                }
                return
            }
            else ->
            {
                // Content is drawn first so the image lands over it; the predicate is evaluated on
                // every draw, so its answer can change between frames without a new binder.
                val drawScope = p1 as ContentDrawScope
                drawScope.drawContent()
                if ((target as () -> Boolean)()) {
                    val colorFilter = list as ColorFilter
                    val image = schedule as ImageBitmap
                    val showcal_ref = showcal
                    if (showcal_ref) {
                        // mirror horizontally around the center
                        drawScope.scale(-1f, 1f) {
                            drawImage(image, colorFilter = colorFilter)
                        }
                    } else {
                        drawScope.drawImage(image, colorFilter = colorFilter)
                    }
                }
                return
            }
        }
    }
}
