/*
 * Runs as an Anko background task. When the schedule is shown, it reads distinct non-deleted
 * workout timestamps from today's range start up to now and turns each into a marked calendar
 * date. It then fetches recent workouts only if the view's listener allows it. Finally it hands
 * the marked dates and the workouts to a mode-0 CalendarBinder, which applies them on the UI
 * thread.
 */
package app.workout.calendar

import android.app.dly.view.WeekCalendarView
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.data.db.WorkoutDao
import com.zaldadex.workout.data.model.RecentWorkout
import app.database.WorkoutRepository
import com.haibin.calendarview.Calendar as SchemeDate
import datetime.DateUtils
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.util.Calendar

class WorkoutDaysLoader(private val showSchedule: Boolean, private val view: WeekCalendarView) : (AnkoAsyncContext<*>) -> Unit {

    override fun invoke(p1: AnkoAsyncContext<*>) {
        //loading in background
        val currentTimeMillis = System.currentTimeMillis()

        val map = HashMap<String, SchemeDate>()
        if (showSchedule) {
            val startOfRange = DateUtils.startOfRange(currentTimeMillis)
            val workoutDays = ArrayList<Long>()

            // With no dao session, no days are loaded and the calendar gets an empty map.
            val daoSession = WorkoutRepository.daoSession
            if (daoSession != null) {

                var cursor: Cursor? = null
                try {
                    val db = daoSession.database.rawDatabase
                    // The bounds are numbers taken from the clock and DateUtils, concatenated
                    // straight into the SQL text.
                    cursor = (db as SQLiteDatabase).rawQuery("SELECT DISTINCT " +
                            WorkoutDao.Properties.Date.columnName + " FROM WORKOUT where " +
                            WorkoutDao.Properties.IsDeleted.columnName + " = 0 and " +
                            WorkoutDao.Properties.Date.columnName + " >= " +
                            startOfRange + " and " +
                            WorkoutDao.Properties.Date.columnName + " <= " +
                            currentTimeMillis + " ORDER BY " +
                            WorkoutDao.Properties.Date.columnName + " DESC", null)

                    if (cursor.moveToFirst()) {
                        do {
                            workoutDays.add(cursor.getLong(cursor.getColumnIndex(WorkoutDao.Properties.Date.columnName)))
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    if (cursor != null)
                        cursor.close()
                }
            }

            // DISTINCT applies to raw timestamps, so one day can yield several rows here.
            for (date in workoutDays) {
                val year = DateUtils.yearOf(date)
                val month = DateUtils.monthOf(date)
                val tmp = Calendar.getInstance()
                tmp.timeInMillis = date
                val day = tmp.get(Calendar.DAY_OF_MONTH)
                val schemeHigh = SchemeDate()
                schemeHigh.year = year
                schemeHigh.month = month
                schemeHigh.day = day
                if (schemeHigh.schemes == null) {
                    schemeHigh.schemes = ArrayList()
                }
                schemeHigh.schemes.add(SchemeDate.Scheme())

                // Entries are keyed by the date object's toString, so when two timestamps produce
                // equal keys, the later put replaces the earlier and the day keeps a single entry
                // with one empty Scheme.
                map.put(schemeHigh.toString(), schemeHigh)
            }
        }

        //finished and back to ui thread
        val filteredList : List<RecentWorkout>
        // Comparing with true makes a missing listener count as not allowed, which gives an empty
        // list.
        if (view.weekCardOperateListener?.canShowWorkouts() == true)
            filteredList = WorkoutRepository.getAllRecentWorkouts()
        else
            filteredList = emptyList()
        p1.uiThread(CalendarBinder (showSchedule, view, map, filteredList))
    }
}
