/*
 * Turns stored workout timestamps into streak figures for the streak screen and widget.
 * computeStreakData reads every workout date from WorkoutRepository and reduces them to local
 * calendar days. From those days it derives the current, best and previous runs plus a
 * Sunday-first week strip, then writes the latest streak and recent days into StreakWidgetPrefs.
 * loadCachedStreakData rebuilds a lighter StreakData from that cache, and it runs a full compute
 * until the cache has been enabled. maybeShowStreak gates the streak screen on premium status, a
 * once-per-local-day marker in AppSp and the state of today's latest workout.
 */
package ralrerio.dumbbellapp.homeworkout.feature.streak

import appcontext.AppContextHolder
import text.CipherUtils
import com.chibatching.kotpref.bulk
import app.database.WorkoutRepository
import app.media.compat.PixelFormatHelper
import experiment.PremiumState
import app.ui.StreakWidgetPrefs
import app.ui.compose.WidgetDayState
import app.ui.compose.WorkoutItem
import app.params.decodeString
import android.app.Activity
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import auth.Logger2
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

object DayStreakUtils {

    /**
     * daysSinceLast counts calendar days from the most recent workout day to today, and is 0 when
     * there are none; previousStreak is the longest run that ends before the current run.
     */
    data class StreakData(
        val currentStreak: Int,
        val bestStreak: Int,
        val isTodayDone: Boolean,
        val weekDays: ArrayList<WorkoutItem>,
        val hasWorkouts: Boolean,
        val previousStreak: Int,
        val daysSinceLast: Int
    )

    val milestones = intArrayOf(1, 2, 5)

    /**
     * Fallback labels for buildWeekDays, used when the resource array throws or has fewer than
     * seven entries; index 0 is paired with Sunday.
     */
    val WEEKDAY_LABELS = arrayOf(decodeString("", ""), decodeString("", ""), decodeString("", ""), decodeString("", ""), decodeString("", ""), decodeString("", ""), decodeString("", ""))

    @JvmStatic
    fun maybeShowStreak(activity: Activity) {
        /**
         * Returns early for an activity that is going away, so nothing is launched from it.
         */
        if (activity.isFinishing || activity.isDestroyed) return
        if (!shouldShowStreak()) return

        val latest = WorkoutRepository.getLatestWorkout() ?: return
        /**
         * Both the workout time and today are taken in the system time zone, so this compares
         * local calendar days.
         */
        if (epochMillisToDate(latest.date) != LocalDate.now()) return
        /**
         * Continues only while curActionIndex is still below totalActionCount.
         */
        if (latest.curActionIndex >= latest.totalActionCount) return

        // Mark shown
        AppSp.lastShowStreakTime = System.currentTimeMillis()
        /**
         * The marker is written before the launch, so shouldShowStreak blocks another launch on
         * the same local day even if this launch throws.
         */
        DayStreakActivity.launch(activity, decodeString("", ""))
    }

    fun shouldShowStreak(): Boolean {
        if (!PremiumState.isPremium) return false
        val lastShown = AppSp.lastShowStreakTime
        // A non-positive marker means the screen was never shown; otherwise it may show again once
        // the stored time falls on a different local day than now.
        return lastShown <= 0L || epochMillisToDate(lastShown) != LocalDate.now()
    }

    fun computeStreakData(): StreakData {
        // Converting to a set merges several workouts on one day into a single day.
        val allDates = WorkoutRepository.getWorkoutDates()
            .map { epochMillisToDate(it) }
            .toSet()
        val today = LocalDate.now()
        val isTodayDone = allDates.contains(today)

        // Calculate current streak
        val sorted = allDates.sorted()
        val lastDate = sorted.lastOrNull()
        var currentStreak = 0
        // A run counts as current only if its last day is today or yesterday. With today the 10th
        // and days {7,8,9}, the walk back from the 9th gives 3, while a last day of the 8th gives
        // 0.
        if (lastDate != null && !lastDate.isBefore(today.minusDays(1))) {
            var expected: LocalDate = lastDate
            for (date in sorted.reversed()) {
                if (date == expected) {
                    currentStreak++
                    expected = expected.minusDays(1)
                } else break
            }
        }

        // Best streak
        var bestStreak = 0
        var streak = 0
        var prev: LocalDate? = null
        for (date in sorted) {
            // A day exactly one after the previous day extends the run, and anything else restarts
            // it at 1; days {1,2,3,5,6} give a best of 3.
            streak = if (prev?.plusDays(1) == date) streak + 1 else 1
            if (streak > bestStreak) bestStreak = streak
            prev = date
        }

        // Previous streak: longest streak segment that ended before the current one
        // i.e., the best gap-based run that doesn't overlap with current streak
        var previousStreak = 0
        streak = 0
        prev = null
        // First day of the current run: with last day 6 and a current streak of 2, this is day 5.
        // The today fallback is never read, because the skip below needs currentStreak above 0.
        val currentStart = if (lastDate != null) lastDate.minusDays(if (currentStreak > 0) currentStreak - 1L else 0) else today
        for (date in sorted) {
            streak = if (prev?.plusDays(1) == date) streak + 1 else 1
            // Only count segments that are entirely before the current streak
            if (currentStreak > 0 && !date.isBefore(currentStart) && !date.isAfter(lastDate!!)) {
                prev = date
                continue
            }
            if (streak > previousStreak) previousStreak = streak
            prev = date
        }

        // Days since last workout
        val daysSinceLast = if (lastDate != null) {
            (today.toEpochDay() - lastDate.toEpochDay()).toInt()
        } else 0

        val weekDays = buildWeekDays(today, allDates)

        val data = StreakData(currentStreak, bestStreak, isTodayDone, weekDays, allDates.isNotEmpty(), previousStreak, daysSinceLast)

        // Always update cache
        try {
            // Cache failures are logged and swallowed, so the computed data is still returned.
            StreakWidgetPrefs.bulk {
                lastStreak = data.currentStreak
                // Save the 21 most recent workout days as epoch days
                recentDates = allDates.sorted().takeLast(21).joinToString(decodeString("", "")) { it.toEpochDay().toString() }
                isEnabled = true
            }
        } catch (e: Throwable) {
            Logger2.log(e)
        }

        return data
    }

    fun loadCachedStreakData(): StreakData {
        val enabled = StreakWidgetPrefs.isEnabled
        // Until a compute has set isEnabled, a full compute runs instead, and that compute also
        // fills the cache.
        if (!enabled) return computeStreakData()
        val today = LocalDate.now()
        val cachedDates = StreakWidgetPrefs.recentDates
            .split(',')
            .mapNotNull { it.toLongOrNull() }
            .map { LocalDate.ofEpochDay(it) }
            .toSet()

        // Use cached current streak only if the streak is still active; 0 otherwise
        val lastDate = cachedDates.maxOrNull()
        val currentStreak = if (lastDate != null && !lastDate.isBefore(today.minusDays(1))) {
            // The stored streak is reused only while the cached last day is today or yesterday.
            StreakWidgetPrefs.lastStreak
        } else 0

        // bestStreak repeats the cached current streak and previousStreak is 0, because the cache
        // holds neither value.
        return StreakData(
            currentStreak, currentStreak,
            isTodayDone = cachedDates.contains(today),
            weekDays = buildWeekDays(today, cachedDates),
            hasWorkouts = cachedDates.isNotEmpty(),
            previousStreak = 0,
            daysSinceLast = if (lastDate != null) (today.toEpochDay() - lastDate.toEpochDay()).toInt() else 0
        )
    }

    fun buildWeekDays(today: LocalDate, allDates: Set<LocalDate>): ArrayList<WorkoutItem> {
        val labels = try {
            val arr = AppContextHolder.getContext().resources.getStringArray(R.array.dumbbell_day_short_names)
            if (arr.size >= 7) arr else WEEKDAY_LABELS
        } catch (e: Exception) {
            e.printStackTrace()
            WEEKDAY_LABELS
        }

        val dayOfWeek = today.dayOfWeek.value
        // dayOfWeek is 1 for Monday through 7 for Sunday, so value % 7 is the number of days back
        // to the latest Sunday. A Wednesday (3) steps back three days, and a Sunday stays on
        // itself.
        val sunday = today.minusDays((dayOfWeek % 7).toLong())

        return ArrayList((0..6).map { offset ->
            val date = sunday.plusDays(offset.toLong())
            val state = when {
                // DONE is checked first, so a finished today shows DONE rather than TODAY.
                allDates.contains(date) -> WidgetDayState.DONE
                date == today -> WidgetDayState.TODAY
                else -> WidgetDayState.NONE
            }
            WorkoutItem(labels[offset], date.dayOfMonth, state)
        })
    }

    @JvmStatic
    fun buildRangeText(start: Int, end: Int): String {
        // Picks one integer uniformly from start..end inclusive; when start is above end the range
        // is empty and random() throws.
        return CipherUtils.format(PixelFormatHelper.fromInt((start..end).random()), "", "")
    }

    fun epochMillisToDate(ms: Long): LocalDate {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()
    }
}
