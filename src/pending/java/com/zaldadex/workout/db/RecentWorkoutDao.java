package com.zaldadex.workout.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.c_2;

import b5.b_2;

import com.zaldadex.workout.data.model.RecentWorkout;

import jl.a_2;

import sa.e3_2;

public class RecentWorkoutDao extends a_2 {
    public static final String TABLENAME = "RECENT_WORKOUT";

    /**
     * Ordinals must match the column positions in createTable, the cursor offsets in n and the
     * bind indices (ordinal + 1) in c and d.
     */
    public static class Properties {
        public static final jl.c_2 Day;
        public static final jl.c_2 DumbbellWeight;
        public static final jl.c_2 IsDeleted;
        public static final jl.c_2 LastTime;
        public static final jl.c_2 LeftDayCount;
        public static final jl.c_2 Progress;
        public static final jl.c_2 WorkedCount;
        /**
         * This is the only key property, mapped to _id.
         */
        public static final jl.c_2 WorkoutId = new jl.c_2(0, Long.class, "workoutId", true, "_id");

        static {
            Class<Integer> intClass = Integer.TYPE;
            Day = new jl.c_2(1, intClass, "day", false, "DAY");
            LastTime = new jl.c_2(2, Long.class, "lastTime", false, "LAST_TIME");
            WorkedCount = new jl.c_2(3, intClass, "workedCount", false, "WORKED_COUNT");
            Progress = new jl.c_2(4, Float.class, "progress", false, "PROGRESS");
            LeftDayCount = new jl.c_2(5, intClass, "leftDayCount", false, "LEFT_DAY_COUNT");
            IsDeleted = new jl.c_2(6, Boolean.TYPE, "isDeleted", false, "IS_DELETED");
            DumbbellWeight = new jl.c_2(7, Double.TYPE, "dumbbellWeight", false, "DUMBBELL_WEIGHT");
        }
    }

    public RecentWorkoutDao(ml.a_2 config, b_2 session) {
        super(config, session);
    }

    public static void createTable(kl.a_2 database, boolean ifNotExists) {
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(ifNotExists ? "IF NOT EXISTS " : "");
        // LAST_TIME and PROGRESS are the only nullable columns, matching the boxed fields. _id as
        // INTEGER PRIMARY KEY aliases the SQLite rowid, so a null key gets one assigned on insert.
        builder.append("\"RECENT_WORKOUT\" (\"_id\" INTEGER PRIMARY KEY ,\"DAY\" INTEGER NOT NULL ,\"LAST_TIME\" INTEGER,\"WORKED_COUNT\" INTEGER NOT NULL ,\"PROGRESS\" REAL,\"LEFT_DAY_COUNT\" INTEGER NOT NULL ,\"IS_DELETED\" INTEGER NOT NULL ,\"DUMBBELL_WEIGHT\" REAL NOT NULL );");
        database.d(builder.toString());
    }

    public static void dropTable(kl.a_2 database, boolean ifExists) {
        StringBuilder builder = c_2.a("DROP TABLE ");
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"RECENT_WORKOUT\"");
        database.d(builder.toString());
    }

    public final boolean i() {
        return true;
    }

    /**
     * This returns the key, or null for a null entity or for one whose workoutId was never set.
     */
    public Object e(Object entity) {
        RecentWorkout recentWorkout = (RecentWorkout) entity;
        if (recentWorkout != null) {
            return recentWorkout.getWorkoutId();
        }
        return null;
    }

    /**
     * The rowid assigned on insert is written back into the entity as its workoutId.
     */
    public Object s(Object entity, long rowId) {
        ((RecentWorkout) entity).setWorkoutId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    public Object o(Cursor cursor, int offset) {
        int keyIndex = offset + 0;
        // A null _id yields a null key rather than 0.
        if (cursor.isNull(keyIndex)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(keyIndex));
    }

    public Object n(Cursor cursor, int offset) {
        // Columns are read by position from offset. IS_DELETED is stored as 0 or 1 and read as
        // getShort() != 0.
        return new RecentWorkout(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.getInt(offset + 1), cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)), cursor.getInt(offset + 3), cursor.isNull(offset + 4) ? null : Float.valueOf(cursor.getFloat(offset + 4)), cursor.getInt(offset + 5), cursor.getShort(offset + 6) != 0, cursor.getDouble(offset + 7));
    }

    public void c(SQLiteStatement statement, Object entity) {
        RecentWorkout recentWorkout = (RecentWorkout) entity;
        // Bindings are cleared first so that a null workoutId, lastTime or progress stays unbound,
        // which SQLite treats as NULL, instead of keeping the previous row's value.
        statement.clearBindings();
        Long workoutId = recentWorkout.getWorkoutId();
        if (workoutId != null) {
            statement.bindLong(1, (long) workoutId.longValue());
        }
        statement.bindLong(2, (long) recentWorkout.getDay());
        Long lastTime = recentWorkout.getLastTime();
        if (lastTime != null) {
            statement.bindLong(3, lastTime.longValue());
        }
        statement.bindLong(4, (long) recentWorkout.getWorkedCount());
        Float progress = recentWorkout.getProgress();
        if (progress != null) {
            // The float is widened to double for the REAL column and read back with getFloat.
            statement.bindDouble(5, (double) progress.floatValue());
        }
        statement.bindLong(6, (long) recentWorkout.getLeftDayCount());
        statement.bindLong(7, recentWorkout.getIsDeleted() ? 1 : 0);
        statement.bindDouble(8, recentWorkout.getDumbbellWeight());
    }

    public void d(e3_2 statementWrapper, Object entity) {
        RecentWorkout recentWorkout = (RecentWorkout) entity;
        // This binds the same positions and values as c, through statementWrapper, after clearing
        // the underlying statement so that skipped nulls stay NULL.
        SQLiteStatement statement = (SQLiteStatement) statementWrapper.a;
        statement.clearBindings();
        Long workoutId = recentWorkout.getWorkoutId();
        if (workoutId != null) {
            statementWrapper.b(1, workoutId.longValue());
        }
        statementWrapper.b(2, (long) recentWorkout.getDay());
        Long lastTime = recentWorkout.getLastTime();
        if (lastTime != null) {
            statementWrapper.b(3, lastTime.longValue());
        }
        statementWrapper.b(4, (long) recentWorkout.getWorkedCount());
        Float progress = recentWorkout.getProgress();
        if (progress != null) {
            statementWrapper.a(5, (double) progress.floatValue());
        }
        statementWrapper.b(6, (long) recentWorkout.getLeftDayCount());
        statementWrapper.b(7, recentWorkout.getIsDeleted() ? 1 : 0);
        statementWrapper.a(8, recentWorkout.getDumbbellWeight());
    }
}
