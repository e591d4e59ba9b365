/*
 * Reads workout history from a greenDAO session kept in the static daoSession field and turns it
 * into week and day summaries for paged charts and lists. initDatabase must run first: some
 * queries return empty values while the session is null, but getLatestRecentWorkout,
 * getLatestWorkout, getEarliestWorkout and the weekly builders that call it need the session to be
 * set. The weekly builders walk back from a reference week toward the week of the earliest
 * workout. For each week they call getWorkoutsInfo, then getDailyWorkoutsInfos or
 * getWorkoutsBetween for the details. Every query skips rows whose deleted flag is set.
 */
package app.database;

import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import kotlin.collections.CollectionsKt;


import datetime.DateUtils;

import ranges.DayRange;

import chart.ChartDataSource;

import workoutdb.WorkoutDatabase;
import app.workout.db.WorkoutDbHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.data.db.RecentWorkoutDao;
import androidx.room.data.db.WorkoutDao;
import com.zaldadex.workout.data.model.RecentWorkout;
import androidx.room.data.model.WeekCaloriesInfo;
import androidx.room.data.model.WeekWorkoutsInfo;
import com.zaldadex.workout.data.model.Workout;
import androidx.room.data.model.WorkoutsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WorkoutRepository {
    /**
     * Shared by every method. It is null until initDatabase succeeds, and it stays unchanged when
     * opening fails, because initDatabase only logs the exception.
     */
    public static WorkoutDatabase daoSession;

    /**
     * Returns up to five week entries, newest first, for weeks that have a workout or a positive
     * step total. Passing the last entry of the previous page continues from the week before it;
     * passing null starts from the current week. Returns an empty list when there is no workout
     * and the step source reports no start time.
     */
    public static ArrayList<WeekCaloriesInfo> getWeeklyCaloriesInfos(WeekCaloriesInfo weekCaloriesInfo, ChartDataSource stepsSource) {
        long previousMonthStart;
        long referenceTime = DateUtils.startOfDay(System.currentTimeMillis());
        if (weekCaloriesInfo != null) {
            // When continuing a page, the reference moves to the week before the given entry's
            // end. That entry's month start later seeds the label check, so a month name is not
            // shown twice across pages.
            referenceTime = DateUtils.previousWeek(weekCaloriesInfo.getWorkoutsInfo().getEndTime());
        }
        Workout earliestWorkout = getEarliestWorkout();
        long earliestTime = stepsSource.getStartTime();
        // A step start time of zero or less is treated as having no step data.
        if (earliestWorkout == null && earliestTime <= 0) {
            return new ArrayList();
        }
        // Uses the earlier of the two starts. Example: a workout start of 1000 and a step start of
        // 5000 gives 1000; a step start of 0 also gives the workout start.
        if (earliestWorkout != null && (earliestTime <= 0 || earliestWorkout.getStartTime() <= earliestTime)) {
            earliestTime = earliestWorkout.getStartTime();
        }
        long firstWeekStart = DateUtils.startOfWeek(earliestTime);
        ArrayList arrayList = new ArrayList();
        long weekStart = DateUtils.startOfWeek(referenceTime);
        WeekCaloriesInfo currentInfo = null;
        // Weeks with neither workouts nor steps are skipped and do not count toward the five.
        while (weekStart >= firstWeekStart) {
            long weekEnd = DateUtils.endOfWeek(weekStart);
            WorkoutsInfo workoutsInfo = getWorkoutsInfo(weekStart, weekEnd);
            List<Float> daySteps = stepsSource.getValues(weekStart, weekEnd);
            if (workoutsInfo.getCount() > 0 || kotlin.collections.CollectionsKt.sumOfFloat(daySteps) > 0.0f) {
                long monthStart = DateUtils.startOfMonth(weekStart);
                if (currentInfo == null) {
                    previousMonthStart = weekCaloriesInfo != null ? weekCaloriesInfo.getMonthStartTime() : 0;
                } else {
                    previousMonthStart = currentInfo.getMonthStartTime();
                }
                ArrayList dailyWorkoutsInfos = getDailyWorkoutsInfos(weekStart);
                // Only the first entry of each month gets a label. Its month start is compared
                // with that of the entry before it, or of the passed-in entry, or with 0 on a
                // first page, so the first entry is labelled. With weeks in months M, M and M-1,
                // the first and third entries get labels.
                if (monthStart != previousMonthStart) {
                    currentInfo = new WeekCaloriesInfo(monthStart, DateUtils.formatMonth(monthStart), workoutsInfo, new ArrayList(), dailyWorkoutsInfos);
                } else {
                    currentInfo = new WeekCaloriesInfo(monthStart, "", workoutsInfo, new ArrayList(), dailyWorkoutsInfos);
                }
                // Step values are attached only when the source returned some.
                if (daySteps != null && !daySteps.isEmpty()) {
                    currentInfo.setDayStepsInfo(daySteps);
                }
                arrayList.add(currentInfo);
                // Stops at five entries; the last entry can be passed back in to get the next
                // five.
                if (arrayList.size() == 5) {
                    break;
                }
            }
            weekStart = DateUtils.previousWeekStart(weekStart);
        }
        return arrayList;
    }

    /**
     * Workout-only variant of getWeeklyCaloriesInfos, with the same paging, month labels and
     * five-entry limit. A week counts only when it holds a workout, and the result is an empty
     * list when there is no workout at all.
     */
    public static ArrayList<WeekWorkoutsInfo> getWeeklyWorkoutsInfos(WeekWorkoutsInfo weekWorkoutsInfo) {
        long previousMonthStart;
        long referenceTime = DateUtils.startOfDay(System.currentTimeMillis());
        if (weekWorkoutsInfo != null) {
            referenceTime = DateUtils.previousWeek(weekWorkoutsInfo.getWorkoutsInfo().getEndTime());
        }
        Workout earliestWorkout = getEarliestWorkout();
        if (earliestWorkout == null) {
            return new ArrayList();
        }
        long firstWeekStart = DateUtils.startOfWeek(earliestWorkout.getStartTime());
        ArrayList arrayList = new ArrayList();
        long weekStart = DateUtils.startOfWeek(referenceTime);
        WeekWorkoutsInfo currentInfo = null;
        while (weekStart >= firstWeekStart) {
            WorkoutsInfo workoutsInfo = getWorkoutsInfo(weekStart, DateUtils.endOfWeek(weekStart));
            if (workoutsInfo.getCount() > 0) {
                long monthStart = DateUtils.startOfMonth(weekStart);
                if (currentInfo == null) {
                    previousMonthStart = weekWorkoutsInfo != null ? weekWorkoutsInfo.getMonthStartTime() : 0;
                } else {
                    previousMonthStart = currentInfo.getMonthStartTime();
                }
                ArrayList dailyWorkoutsInfos = getDailyWorkoutsInfos(weekStart);
                if (monthStart != previousMonthStart) {
                    currentInfo = new WeekWorkoutsInfo(monthStart, DateUtils.formatMonth(monthStart), workoutsInfo, new ArrayList(), dailyWorkoutsInfos);
                } else {
                    currentInfo = new WeekWorkoutsInfo(monthStart, "", workoutsInfo, new ArrayList(), dailyWorkoutsInfos);
                }
                arrayList.add(currentInfo);
                if (arrayList.size() == 5) {
                    break;
                }
            }
            weekStart = DateUtils.previousWeekStart(weekStart);
        }
        return arrayList;
    }

    /**
     * Like getWeeklyWorkoutsInfos, but each entry carries the week's workout list instead of daily
     * summaries. The limit is a running total of workouts rather than a count of weeks, and the
     * week that brings the total to 30 or more is still included. Example: weeks holding 12, 10
     * and 9 workouts give totals of 12, 22 and 31, so it returns after the third entry.
     */
    public static ArrayList<WeekWorkoutsInfo> getWeeklyWorkoutsInfosCapped(WeekWorkoutsInfo weekWorkoutsInfo) {
        long previousMonthStart;
        long referenceTime = DateUtils.startOfDay(System.currentTimeMillis());
        int workoutCount = 0;
        if (weekWorkoutsInfo != null) {
            referenceTime = DateUtils.previousWeek(weekWorkoutsInfo.getWorkoutsInfo().getEndTime());
        }
        Workout earliestWorkout = getEarliestWorkout();
        if (earliestWorkout == null) {
            return new ArrayList();
        }
        long firstWeekStart = DateUtils.startOfWeek(earliestWorkout.getStartTime());
        ArrayList arrayList = new ArrayList();
        long weekStart = DateUtils.startOfWeek(referenceTime);
        WeekWorkoutsInfo currentInfo = null;
        while (weekStart >= firstWeekStart) {
            WorkoutsInfo workoutsInfo = getWorkoutsInfo(weekStart, DateUtils.endOfWeek(weekStart));
            if (workoutsInfo.getCount() > 0) {
                long monthStart = DateUtils.startOfMonth(weekStart);
                if (currentInfo == null) {
                    previousMonthStart = weekWorkoutsInfo != null ? weekWorkoutsInfo.getMonthStartTime() : 0;
                } else {
                    previousMonthStart = currentInfo.getMonthStartTime();
                }
                // The count is above zero here, so the query returned a row, and the info's start
                // and end equal this week's bounds.
                ArrayList workoutsBetween = getWorkoutsBetween(workoutsInfo.getStartTime(), workoutsInfo.getEndTime());
                if (monthStart != previousMonthStart) {
                    currentInfo = new WeekWorkoutsInfo(monthStart, DateUtils.formatMonth(monthStart), workoutsInfo, workoutsBetween);
                } else {
                    currentInfo = new WeekWorkoutsInfo(monthStart, "", workoutsInfo, workoutsBetween);
                }
                arrayList.add(currentInfo);
                int size = workoutsBetween.size() + workoutCount;
                if (size >= 30) {
                    return arrayList;
                }
                workoutCount = size;
            }
            weekStart = DateUtils.previousWeekStart(weekStart);
        }
        return arrayList;
    }

    /**
     * Returns non-deleted workouts whose end time lies in the inclusive range, newest end first,
     * or an empty list without a session. greenDAO combines the two where calls with AND.
     */
    public static ArrayList getWorkoutsBetween(long startTime, long endTime) {
        WorkoutDatabase workoutDatabase = daoSession;
        if (workoutDatabase == null) {
            return new ArrayList();
        }
        WorkoutDao workoutDao = workoutDatabase.workoutDao;
        QueryBuilder queryBuilder = workoutDao.queryBuilder();
        org.greenrobot.greendao.Property isDeletedProperty = WorkoutDao.Properties.IsDeleted;
        queryBuilder.where(isDeletedProperty.eq(false));
        org.greenrobot.greendao.Property[] orderProperties = new org.greenrobot.greendao.Property[1];
        org.greenrobot.greendao.Property endTimeProperty = WorkoutDao.Properties.EndTime;
        orderProperties[0] = endTimeProperty;
        queryBuilder.orderDesc(orderProperties);
        // The bounds are passed as query arguments for the two placeholders.
        Object[] range = {startTime, endTime};
        queryBuilder.where(new WhereCondition.PropertyCondition(endTimeProperty, " BETWEEN ? AND ?", range));
        return (ArrayList) queryBuilder.list();
    }

    /**
     * Returns the number of non-deleted workouts, or 0 without a session.
     */
    public static long countWorkouts() {
        WorkoutDatabase workoutDatabase = daoSession;
        if (workoutDatabase == null) {
            return 0;
        }
        org.greenrobot.greendao.AbstractDao workoutDao = workoutDatabase.workoutDao;
        QueryBuilder queryBuilder = workoutDao.queryBuilder();
        org.greenrobot.greendao.Property isDeletedProperty = WorkoutDao.Properties.IsDeleted;
        queryBuilder.where(isDeletedProperty.eq(false));
        return queryBuilder.count();
    }

    /**
     * Returns the non-deleted recent workout with the greatest last time, or null when there is
     * none. The session must be open.
     */
    public static RecentWorkout getLatestRecentWorkout() {
        WorkoutDatabase workoutDatabase = daoSession;
        RecentWorkoutDao recentWorkoutDao = workoutDatabase.recentWorkoutDao;
        QueryBuilder queryBuilder = recentWorkoutDao.queryBuilder();
        org.greenrobot.greendao.Property isDeletedProperty = RecentWorkoutDao.Properties.IsDeleted;
        queryBuilder.where(isDeletedProperty.eq(false));
        queryBuilder.orderDesc(RecentWorkoutDao.Properties.LastTime);
        queryBuilder.limit(1);
        ArrayList results = (ArrayList) queryBuilder.list();
        if (results.size() > 0) {
            return (RecentWorkout) results.get(0);
        }
        return null;
    }

    /** The same as getLatestRecentWorkout. */
    public static RecentWorkout getLastRecent() {
        return getLatestRecentWorkout();
    }

    /**
     * Returns the non-deleted workout with the latest end time, or null. The session must be open.
     */
    public static Workout getLatestWorkout() {
        WorkoutDatabase workoutDatabase = daoSession;
        WorkoutDao workoutDao = workoutDatabase.workoutDao;
        QueryBuilder queryBuilder = workoutDao.queryBuilder();
        org.greenrobot.greendao.Property isDeletedProperty = WorkoutDao.Properties.IsDeleted;
        queryBuilder.where(isDeletedProperty.eq(false));
        queryBuilder.orderDesc(WorkoutDao.Properties.EndTime);
        queryBuilder.limit(1);
        ArrayList results = (ArrayList) queryBuilder.list();
        if (results.size() > 0) {
            return (Workout) results.get(0);
        }
        return null;
    }

    /**
     * Returns the non-deleted workout with the earliest end time, or null. The weekly builders
     * read its start time as their lower bound.
     */
    public static Workout getEarliestWorkout() {
        WorkoutDatabase workoutDatabase = daoSession;
        WorkoutDao workoutDao = workoutDatabase.workoutDao;
        QueryBuilder queryBuilder = workoutDao.queryBuilder();
        org.greenrobot.greendao.Property isDeletedProperty = WorkoutDao.Properties.IsDeleted;
        queryBuilder.where(isDeletedProperty.eq(false));
        queryBuilder.orderAsc(WorkoutDao.Properties.EndTime);
        queryBuilder.limit(1);
        ArrayList results = (ArrayList) queryBuilder.list();
        if (results.size() > 0) {
            return (Workout) results.get(0);
        }
        return null;
    }

    /**
     * Returns all non-deleted recent workouts, most recent last time first, or an empty list
     * without a session.
     */
    public static ArrayList<RecentWorkout> getAllRecentWorkouts() {
        WorkoutDatabase workoutDatabase = daoSession;
        if (workoutDatabase == null) {
            return new ArrayList();
        }
        RecentWorkoutDao recentWorkoutDao = workoutDatabase.recentWorkoutDao;
        QueryBuilder queryBuilder = recentWorkoutDao.queryBuilder();
        org.greenrobot.greendao.Property isDeletedProperty = RecentWorkoutDao.Properties.IsDeleted;
        queryBuilder.where(isDeletedProperty.eq(false));
        queryBuilder.orderDesc(RecentWorkoutDao.Properties.LastTime);
        return (ArrayList) queryBuilder.list();
    }

    /**
     * Builds one summary per day of the week starting at weekStart, in the order dayRangesOfWeek
     * gives, using the same aggregate as getWorkoutsInfo. A day without a session, or whose query
     * fails, keeps a default WorkoutsInfo, so the list still has seven entries.
     */
    public static ArrayList<WorkoutsInfo> getDailyWorkoutsInfos(long weekStart) {
        DayRange[] dayRanges = DateUtils.dayRangesOfWeek(weekStart);
        ArrayList<WorkoutsInfo> arrayList = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            DayRange dayRange = dayRanges[day];
            long dayStart = dayRange.start;
            long dayEnd = dayRange.end;
            WorkoutsInfo workoutsInfo;
            if (daoSession == null) {
                workoutsInfo = new WorkoutsInfo();
            } else {
                workoutsInfo = new WorkoutsInfo();
                try {
                    StandardDatabase database = daoSession.db;
                    String exerciseColumn = WorkoutDao.Properties.ExerciseTime.columnName;
                    String restColumn = WorkoutDao.Properties.RestTime.columnName;
                    String caloriesColumn = WorkoutDao.Properties.Calories.columnName;
                    String deletedColumn = WorkoutDao.Properties.IsDeleted.columnName;
                    String endTimeColumn = WorkoutDao.Properties.EndTime.columnName;
                    // An aggregate with count(*) yields one row even when no workout matches,
                    // which gives a count of 0. Both time bounds are inclusive and are written
                    // into the SQL as number literals.
                    String sql = "select count(*) as nums ,sum(" + exerciseColumn + ") as during,sum(" + restColumn
                            + ") as rest ,sum(" + caloriesColumn + ") as calories from WORKOUT where " + deletedColumn
                            + " = 0 and " + endTimeColumn + " >= " + dayStart + " and " + endTimeColumn + " <= "
                            + dayEnd + " ORDER BY " + endTimeColumn + " DESC";
                    Cursor cursor = ((SQLiteDatabase) database.getRawDatabase()).rawQuery(sql, null);
                    try {
                        if (cursor.getCount() != 0) {
                            cursor.moveToFirst();
                            int count = cursor.getInt(cursor.getColumnIndex("nums"));
                            int during = cursor.getInt(cursor.getColumnIndex("during"));
                            int rest = cursor.getInt(cursor.getColumnIndex("rest"));
                            double calories = cursor.getDouble(cursor.getColumnIndex("calories"));
                            workoutsInfo.setCount(count);
                            // Time is exercise plus rest. Example: 600 and 120 give 720.
                            workoutsInfo.setTime(during + rest);
                            workoutsInfo.setCalories(calories);
                            // Start and end are set only when a row was read; otherwise the
                            // default values remain.
                            workoutsInfo.setStartTime(dayStart);
                            workoutsInfo.setEndTime(dayEnd);
                        }
                    } catch (Throwable error) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            arrayList.add(workoutsInfo);
        }
        return arrayList;
    }

    /**
     * Aggregates non-deleted workouts whose end time lies in the inclusive range into a count,
     * total time and calories. Without a session it returns a default WorkoutsInfo. When the query
     * fails, it logs the error and returns a default or partly filled WorkoutsInfo.
     */
    public static WorkoutsInfo getWorkoutsInfo(long startTime, long endTime) {
        if (daoSession == null) {
            return new WorkoutsInfo();
        }
        WorkoutsInfo workoutsInfo = new WorkoutsInfo();
        try {
            StandardDatabase database = daoSession.db;
            String sql = "select count(*) as nums ,sum(" + WorkoutDao.Properties.ExerciseTime.columnName + ") as during,sum(" + WorkoutDao.Properties.RestTime.columnName + ") as rest ,sum(" + WorkoutDao.Properties.Calories.columnName + ") as calories from WORKOUT where " + WorkoutDao.Properties.IsDeleted.columnName + " = 0 and " + WorkoutDao.Properties.EndTime.columnName + " >= " + startTime + " and " + WorkoutDao.Properties.EndTime.columnName + " <= " + endTime + " ORDER BY " + WorkoutDao.Properties.EndTime.columnName + " DESC";
            Cursor rawQuery = ((SQLiteDatabase) database.getRawDatabase()).rawQuery(sql, null);
            try {
                if (rawQuery.getCount() != 0) {
                    rawQuery.moveToFirst();
                    int count = rawQuery.getInt(rawQuery.getColumnIndex("nums"));
                    int during = rawQuery.getInt(rawQuery.getColumnIndex("during"));
                    int rest = rawQuery.getInt(rawQuery.getColumnIndex("rest"));
                    double calories = rawQuery.getDouble(rawQuery.getColumnIndex("calories"));
                    workoutsInfo.setCount(count);
                    workoutsInfo.setTime(during + rest);
                    workoutsInfo.setCalories(calories);
                    workoutsInfo.setStartTime(startTime);
                    workoutsInfo.setEndTime(endTime);
                }
            } catch (Throwable error) {
                if (rawQuery != null) {
                    try {
                        rawQuery.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            rawQuery.close();
            return workoutsInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return workoutsInfo;
        }
    }

    /**
     * Returns the distinct date values of non-deleted workouts, largest first, or an empty list
     * with no session. On a query error it logs and returns what was read so far, and the finally
     * block closes the cursor either way.
     */
    public static ArrayList<Long> getWorkoutDates() {
        ArrayList<Long> arrayList = new ArrayList<>();
        WorkoutDatabase workoutDatabase = daoSession;
        if (workoutDatabase == null) {
            return arrayList;
        }
        Cursor cursor = null;
        try {
            StandardDatabase database = workoutDatabase.db;
            org.greenrobot.greendao.Property dateProperty = WorkoutDao.Properties.Date;
            String str = "SELECT DISTINCT " + dateProperty.columnName + " FROM WORKOUT where " + WorkoutDao.Properties.IsDeleted.columnName + " = 0 ORDER BY " + dateProperty.columnName + " DESC";
            cursor = ((SQLiteDatabase) database.getRawDatabase()).rawQuery(str, null);
            if (cursor.moveToFirst()) {
                do {
                    arrayList.add(Long.valueOf(cursor.getLong(cursor.getColumnIndex(WorkoutDao.Properties.Date.columnName))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Opens the writable database through an anonymous WorkoutDbHelper subclass and wraps it for
     * greenDAO. It then registers a DaoConfig for each of the two DAOs and builds the session from
     * them. Calling it again replaces the session; a failure is only logged and leaves the
     * previous session in place.
     */
    public static void initDatabase(Context context) {
        try {
            SQLiteDatabase writableDatabase = new WorkoutDbHelper(context) {}.getWritableDatabase();
            StandardDatabase database = new StandardDatabase(writableDatabase);
            HashMap hashMap = new HashMap();
            hashMap.put(RecentWorkoutDao.class, new org.greenrobot.greendao.internal.DaoConfig(database, (Class) RecentWorkoutDao.class));
            hashMap.put(WorkoutDao.class, new org.greenrobot.greendao.internal.DaoConfig(database, (Class) WorkoutDao.class));
            daoSession = new WorkoutDatabase(database, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The open session; throws IllegalStateException while {@link #initDatabase} has not opened it. */
    public static WorkoutDatabase getInstance() {
        if (daoSession == null) {
            throw new IllegalStateException("workout database is not initialized");
        }
        return daoSession;
    }

    /** Opens the session (see {@link #initDatabase}). */
    public static void init(Context context) {
        initDatabase(context);
    }
}
