package androidx.room.data.db;

import Bj.a_2;

import Cj.d_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import androidx.room.data.model.Workout;

/**
 * Maps Workout to WORKOUT. Unlike RecentWorkoutDao, the key here is endTime (ordinal 3, column
 * "_id"), and workoutId is an ordinary WORKOUT_ID column.
 */
public final class WorkoutDao extends a_2 {

    public static final String TABLENAME = "WORKOUT";

    public static class Properties {
        public final static Bj.d_2 WorkoutId = new Bj.d_2(0, long.class, "workoutId", false, "WORKOUT_ID");
        public final static Bj.d_2 Day = new Bj.d_2(1, int.class, "day", false, "DAY");
        public final static Bj.d_2 StartTime = new Bj.d_2(2, long.class, "startTime", false, "START_TIME");
        /**
         * This is the only column flagged as key. e, n and r all rely on it being endTime.
         */
        public final static Bj.d_2 EndTime = new Bj.d_2(3, long.class, "endTime", true, "_id");
        public final static Bj.d_2 Date = new Bj.d_2(4, long.class, "date", false, "DATE");
        public final static Bj.d_2 ExerciseTime = new Bj.d_2(5, int.class, "exerciseTime", false, "EXERCISE_TIME");
        public final static Bj.d_2 RestTime = new Bj.d_2(6, int.class, "restTime", false, "REST_TIME");
        public final static Bj.d_2 CurActionIndex = new Bj.d_2(7, int.class, "curActionIndex", false, "CUR_ACTION_INDEX");
        public final static Bj.d_2 TotalActionCount = new Bj.d_2(8, int.class, "totalActionCount", false, "TOTAL_ACTION_COUNT");
        public final static Bj.d_2 Calories = new Bj.d_2(9, double.class, "calories", false, "CALORIES");
        public final static Bj.d_2 UpdateTime = new Bj.d_2(10, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Bj.d_2 IsDeleted = new Bj.d_2(11, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Bj.d_2 DumbbellWeight = new Bj.d_2(12, double.class, "dumbbellWeight", false, "DUMBBELL_WEIGHT");
    }

    public WorkoutDao(Ej.a_2 config) { super(config); }

    @Override
    public final void c(d_2 stmt, Object o) {
        Workout entity = (Workout) o;
        ((SQLiteStatement) stmt.a).clearBindings();

        // Every field is primitive, so all 13 slots are bound and none is left NULL.
        stmt.a(1, entity.getWorkoutId());
        stmt.a(2, entity.getDay());
        stmt.a(3, entity.getStartTime());
        stmt.a(4, entity.getEndTime());
        stmt.a(5, entity.getDate());
        stmt.a(6, entity.getExerciseTime());
        stmt.a(7, entity.getRestTime());
        stmt.a(8, entity.getCurActionIndex());
        stmt.a(9, entity.getTotalActionCount());
        double calories = entity.getCalories();
        // Calories and dumbbellWeight go through the raw statement as doubles, at slots 10 and 13.
        SQLiteProgram program = (SQLiteStatement) stmt.a;
        program.bindDouble(10, calories);
        stmt.a(11, entity.getUpdateTime());
        // isDeleted is stored as 1 or 0, and m reads any nonzero value back as true.
        stmt.a(12, entity.getIsDeleted() ? 1L: 0L);
        program.bindDouble(13, entity.getDumbbellWeight());
    }

    /**
     * Binds the same 13 slots as c; the slot order must stay in step with c and with the
     * Properties ordinals.
     */
    @Override
    public final void d(SQLiteStatement stmt, Object o) {
        Workout entity = (Workout) o;
        stmt.clearBindings();

        stmt.bindLong(1, entity.getWorkoutId());
        stmt.bindLong(2, entity.getDay());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getDate());
        stmt.bindLong(6, entity.getExerciseTime());
        stmt.bindLong(7, entity.getRestTime());
        stmt.bindLong(8, entity.getCurActionIndex());
        stmt.bindLong(9, entity.getTotalActionCount());
        stmt.bindDouble(10, entity.getCalories());
        stmt.bindLong(11, entity.getUpdateTime());
        stmt.bindLong(12, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindDouble(13, entity.getDumbbellWeight());
    }

    @Override
    public final Long e(Object o) {
        Workout entity = (Workout) o;
        if(entity != null) {
            // endTime is returned as the key, boxed from long. A null entity yields null.
            return entity.getEndTime();
        } else {
            return null;
        }
    }

    @Override
    public final Object m(Cursor cursor) {
        // Argument order follows Properties ordinals 0 to 12, and no column is null-checked.
        return new Workout(
            cursor.getLong(0), // workoutId
            cursor.getInt(1), // day
            cursor.getLong(2), // startTime
            cursor.getLong(3), // endTime
            cursor.getLong(4), // date
            cursor.getInt(5), // exerciseTime
            cursor.getInt(6), // restTime
            cursor.getInt(7), // curActionIndex
            cursor.getInt(8), // totalActionCount
            cursor.getDouble(9), // calories
            cursor.getLong(10), // updateTime
            cursor.getShort(11) != 0, // isDeleted
            cursor.getDouble(12) // dumbbellWeight
        );
    }

    // The primary key is the endTime column
    @Override
    public final Long n(Cursor cursor)  {
        // The value is boxed from getLong, so unlike RecentWorkoutDao.n this never returns null.
        return cursor.getLong(3);
    }

    /**
     * Overwrites endTime with rowId, so afterwards the end time equals the row id; for example,
     * rowId 42 makes getEndTime() return 42.
     */
    @Override
    public final Long r(long rowId, Object o) {
        ((Workout) o).setEndTime(rowId);
        return rowId;
    }
}
