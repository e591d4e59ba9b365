package com.zaldadex.workout.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.c_2;

import b5.b_2;

import com.zaldadex.workout.data.model.Workout;

import jl.a_2;

import sa.e3_2;

/**
 * This maps Workout to WORKOUT. The key is endTime stored as _id, while WORKOUT_ID is an ordinary
 * column. So rows sharing an endTime collide, but rows sharing a workoutId do not.
 */
public class WorkoutDao extends a_2 {
    public static final String TABLENAME = "WORKOUT";

    /**
     * Ordinals must match the column positions in createTable, the cursor offsets in n and the
     * bind indices (ordinal + 1) in c and d. The key sits at ordinal 3, not 0.
     */
    public static class Properties {
        public static final jl.c_2 CurActionIndex;
        public static final jl.c_2 Calories;
        public static final jl.c_2 Date;
        public static final jl.c_2 Day;
        public static final jl.c_2 DumbbellWeight;
        public static final jl.c_2 EndTime;
        public static final jl.c_2 ExerciseTime;
        public static final jl.c_2 IsDeleted;
        public static final jl.c_2 RestTime;
        public static final jl.c_2 StartTime;
        public static final jl.c_2 TotalActionCount;
        public static final jl.c_2 UpdateTime;
        public static final jl.c_2 WorkoutId;

        static {
            Class<Long> longClass = Long.TYPE;
            WorkoutId = new jl.c_2(0, longClass, "workoutId", false, "WORKOUT_ID");
            Class<Integer> intClass = Integer.TYPE;
            Day = new jl.c_2(1, intClass, "day", false, "DAY");
            StartTime = new jl.c_2(2, longClass, "startTime", false, "START_TIME");
            // The end time serves as the primary key
            EndTime = new jl.c_2(3, longClass, "endTime", true, "_id");
            Date = new jl.c_2(4, longClass, "date", false, "DATE");
            ExerciseTime = new jl.c_2(5, intClass, "exerciseTime", false, "EXERCISE_TIME");
            RestTime = new jl.c_2(6, intClass, "restTime", false, "REST_TIME");
            CurActionIndex = new jl.c_2(7, intClass, "curActionIndex", false, "CUR_ACTION_INDEX");
            TotalActionCount = new jl.c_2(8, intClass, "totalActionCount", false, "TOTAL_ACTION_COUNT");
            Class<Double> doubleClass = Double.TYPE;
            Calories = new jl.c_2(9, doubleClass, "calories", false, "CALORIES");
            UpdateTime = new jl.c_2(10, longClass, "updateTime", false, "UPDATE_TIME");
            IsDeleted = new jl.c_2(11, Boolean.TYPE, "isDeleted", false, "IS_DELETED");
            DumbbellWeight = new jl.c_2(12, doubleClass, "dumbbellWeight", false, "DUMBBELL_WEIGHT");
        }
    }

    public WorkoutDao(ml.a_2 config, b_2 session) {
        super(config, session);
    }

    public static void createTable(kl.a_2 database, boolean ifNotExists) {
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(ifNotExists ? "IF NOT EXISTS " : "");
        // Every column is NOT NULL, so Workout uses primitive fields and the binders never skip a
        // value. _id as INTEGER PRIMARY KEY is the SQLite rowid.
        builder.append("\"WORKOUT\" (\"WORKOUT_ID\" INTEGER NOT NULL ,\"DAY\" INTEGER NOT NULL ,\"START_TIME\" INTEGER NOT NULL ,\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"DATE\" INTEGER NOT NULL ,\"EXERCISE_TIME\" INTEGER NOT NULL ,\"REST_TIME\" INTEGER NOT NULL ,\"CUR_ACTION_INDEX\" INTEGER NOT NULL ,\"TOTAL_ACTION_COUNT\" INTEGER NOT NULL ,\"CALORIES\" REAL NOT NULL ,\"UPDATE_TIME\" INTEGER NOT NULL ,\"IS_DELETED\" INTEGER NOT NULL ,\"DUMBBELL_WEIGHT\" REAL NOT NULL );");
        database.d(builder.toString());
    }

    public static void dropTable(kl.a_2 database, boolean ifExists) {
        StringBuilder builder = c_2.a("DROP TABLE ");
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"WORKOUT\"");
        database.d(builder.toString());
    }

    public final boolean i() {
        return true;
    }

    /**
     * This returns endTime boxed, or null only for a null entity.
     */
    public Object e(Object entity) {
        Workout workout = (Workout) entity;
        if (workout != null) {
            return workout.getEndTime();
        }
        return null;
    }

    /**
     * The assigned rowid is written into endTime. Because endTime is always bound as _id, the
     * rowid equals the value already there.
     */
    public Object s(Object entity, long rowId) {
        ((Workout) entity).setEndTime(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * The key is the fourth column, so it is read at offset + 3. There is no null check because
     * _id is NOT NULL.
     */
    public Object o(Cursor cursor, int offset) {
        return Long.valueOf(cursor.getLong(offset + 3));
    }

    public Object n(Cursor cursor, int offset) {
        // Arguments follow column order and the 13-argument constructor, so date and updateTime
        // come from the row instead of being derived from endTime.
        return new Workout(cursor.getLong(offset + 0), cursor.getInt(offset + 1), cursor.getLong(offset + 2), cursor.getLong(offset + 3), cursor.getLong(offset + 4), cursor.getInt(offset + 5), cursor.getInt(offset + 6), cursor.getInt(offset + 7), cursor.getInt(offset + 8), cursor.getDouble(offset + 9), cursor.getLong(offset + 10), cursor.getShort(offset + 11) != 0, cursor.getDouble(offset + 12));
    }

    public void c(SQLiteStatement statement, Object entity) {
        Workout workout = (Workout) entity;
        statement.clearBindings();
        statement.bindLong(1, workout.getWorkoutId());
        statement.bindLong(2, (long) workout.getDay());
        statement.bindLong(3, workout.getStartTime());
        // endTime is always bound, so on insert the caller's value becomes the row's _id.
        statement.bindLong(4, workout.getEndTime());
        statement.bindLong(5, workout.getDate());
        statement.bindLong(6, (long) workout.getExerciseTime());
        statement.bindLong(7, (long) workout.getRestTime());
        statement.bindLong(8, (long) workout.getCurActionIndex());
        statement.bindLong(9, (long) workout.getTotalActionCount());
        statement.bindDouble(10, workout.getCalories());
        statement.bindLong(11, workout.getUpdateTime());
        // Booleans are stored as 1 or 0 and read back with getShort() != 0.
        statement.bindLong(12, workout.getIsDeleted() ? 1 : 0);
        statement.bindDouble(13, workout.getDumbbellWeight());
    }

    public void d(e3_2 statementWrapper, Object entity) {
        Workout workout = (Workout) entity;
        // This binds the same positions and values as c, through statementWrapper, after clearing
        // the underlying statement.
        SQLiteStatement statement = (SQLiteStatement) statementWrapper.a;
        statement.clearBindings();
        statementWrapper.b(1, workout.getWorkoutId());
        statementWrapper.b(2, (long) workout.getDay());
        statementWrapper.b(3, workout.getStartTime());
        statementWrapper.b(4, workout.getEndTime());
        statementWrapper.b(5, workout.getDate());
        statementWrapper.b(6, (long) workout.getExerciseTime());
        statementWrapper.b(7, (long) workout.getRestTime());
        statementWrapper.b(8, (long) workout.getCurActionIndex());
        statementWrapper.b(9, (long) workout.getTotalActionCount());
        statementWrapper.a(10, workout.getCalories());
        statementWrapper.b(11, workout.getUpdateTime());
        statementWrapper.b(12, workout.getIsDeleted() ? 1 : 0);
        statementWrapper.a(13, workout.getDumbbellWeight());
    }
}
