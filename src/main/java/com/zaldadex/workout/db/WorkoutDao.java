/*
 * greenDAO data-access object that maps Workout to the WORKOUT table, using endTime rather than
 * workoutId as the primary key in the _id column. Properties, createTable, readEntity and both
 * bindValues overloads share one column order, in which _id comes fourth at ordinal 3. Every
 * column is NOT NULL and every field is primitive, so no value is null-checked and every insert
 * binds an explicit key.
 */
package com.zaldadex.workout.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDaoSession;

import com.zaldadex.workout.data.model.Workout;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.DatabaseStatement;

public class WorkoutDao extends AbstractDao {
    public static final String TABLENAME = "WORKOUT";

    /**
     * Ordinal n is the cursor column at offset + n and bind position n + 1; moving a column in
     * createTable without updating all of these puts data in the wrong place.
     */
    public static class Properties {
        public static final org.greenrobot.greendao.Property CurActionIndex;
        public static final org.greenrobot.greendao.Property Calories;
        public static final org.greenrobot.greendao.Property Date;
        public static final org.greenrobot.greendao.Property Day;
        public static final org.greenrobot.greendao.Property DumbbellWeight;
        public static final org.greenrobot.greendao.Property EndTime;
        public static final org.greenrobot.greendao.Property ExerciseTime;
        public static final org.greenrobot.greendao.Property IsDeleted;
        public static final org.greenrobot.greendao.Property RestTime;
        public static final org.greenrobot.greendao.Property StartTime;
        public static final org.greenrobot.greendao.Property TotalActionCount;
        public static final org.greenrobot.greendao.Property UpdateTime;
        public static final org.greenrobot.greendao.Property WorkoutId;

        static {
            Class<Long> longClass = Long.TYPE;
            // workoutId is a plain column with no uniqueness, so one workoutId can appear in many
            // rows.
            WorkoutId = new org.greenrobot.greendao.Property(0, longClass, "workoutId", false, "WORKOUT_ID");
            Class<Integer> intClass = Integer.TYPE;
            Day = new org.greenrobot.greendao.Property(1, intClass, "day", false, "DAY");
            StartTime = new org.greenrobot.greendao.Property(2, longClass, "startTime", false, "START_TIME");
            // The end time serves as the primary key
            EndTime = new org.greenrobot.greendao.Property(3, longClass, "endTime", true, "_id");
            Date = new org.greenrobot.greendao.Property(4, longClass, "date", false, "DATE");
            ExerciseTime = new org.greenrobot.greendao.Property(5, intClass, "exerciseTime", false, "EXERCISE_TIME");
            RestTime = new org.greenrobot.greendao.Property(6, intClass, "restTime", false, "REST_TIME");
            CurActionIndex = new org.greenrobot.greendao.Property(7, intClass, "curActionIndex", false, "CUR_ACTION_INDEX");
            TotalActionCount = new org.greenrobot.greendao.Property(8, intClass, "totalActionCount", false, "TOTAL_ACTION_COUNT");
            Class<Double> doubleClass = Double.TYPE;
            // Calories and DumbbellWeight share the primitive double type, matching their REAL NOT
            // NULL columns.
            Calories = new org.greenrobot.greendao.Property(9, doubleClass, "calories", false, "CALORIES");
            UpdateTime = new org.greenrobot.greendao.Property(10, longClass, "updateTime", false, "UPDATE_TIME");
            IsDeleted = new org.greenrobot.greendao.Property(11, Boolean.TYPE, "isDeleted", false, "IS_DELETED");
            DumbbellWeight = new org.greenrobot.greendao.Property(12, doubleClass, "dumbbellWeight", false, "DUMBBELL_WEIGHT");
        }
    }

    public WorkoutDao(org.greenrobot.greendao.internal.DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    public static void createTable(org.greenrobot.greendao.database.Database database, boolean ifNotExists) {
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(ifNotExists ? "IF NOT EXISTS " : "");
        // _id is declared after START_TIME, so the key is the fourth column of each row, not the
        // first.
        builder.append("\"WORKOUT\" (\"WORKOUT_ID\" INTEGER NOT NULL ,\"DAY\" INTEGER NOT NULL ,\"START_TIME\" INTEGER NOT NULL ,\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"DATE\" INTEGER NOT NULL ,\"EXERCISE_TIME\" INTEGER NOT NULL ,\"REST_TIME\" INTEGER NOT NULL ,\"CUR_ACTION_INDEX\" INTEGER NOT NULL ,\"TOTAL_ACTION_COUNT\" INTEGER NOT NULL ,\"CALORIES\" REAL NOT NULL ,\"UPDATE_TIME\" INTEGER NOT NULL ,\"IS_DELETED\" INTEGER NOT NULL ,\"DUMBBELL_WEIGHT\" REAL NOT NULL );");
        database.execSQL(builder.toString());
    }

    public static void dropTable(org.greenrobot.greendao.database.Database database, boolean ifExists) {
        StringBuilder builder = new StringBuilder("DROP TABLE ");
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"WORKOUT\"");
        database.execSQL(builder.toString());
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Autoboxes endTime; the result is null only when the entity itself is null.
     */
    public Object getKey(Object entity) {
        Workout workout = (Workout) entity;
        if (workout != null) {
            return workout.getEndTime();
        }
        return null;
    }

    /**
     * _id is an INTEGER PRIMARY KEY, so the rowid SQLite returns equals the endTime bound at
     * position 4. For endTime 5000 the insert returns 5000, and setEndTime(5000) leaves the entity
     * unchanged.
     */
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        ((Workout) entity).setEndTime(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * Reads the key from offset + 3, where _id sits, with no NULL check because the column is NOT
     * NULL.
     */
    public Object readKey(Cursor cursor, int offset) {
        return Long.valueOf(cursor.getLong(offset + 3));
    }

    public Object readEntity(Cursor cursor, int offset) {
        // Passes all thirteen columns straight to the full constructor, so date and updateTime
        // come from the row and are not recomputed from endTime as the shorter constructors would
        // do.
        return new Workout(cursor.getLong(offset + 0), cursor.getInt(offset + 1), cursor.getLong(offset + 2), cursor.getLong(offset + 3), cursor.getLong(offset + 4), cursor.getInt(offset + 5), cursor.getInt(offset + 6), cursor.getInt(offset + 7), cursor.getInt(offset + 8), cursor.getDouble(offset + 9), cursor.getLong(offset + 10), cursor.getShort(offset + 11) != 0, cursor.getDouble(offset + 12));
    }

    public void bindValues(SQLiteStatement statement, Object entity) {
        Workout workout = (Workout) entity;
        // Clearing first drops values bound for an earlier entity, and all thirteen positions are
        // then bound again.
        statement.clearBindings();
        statement.bindLong(1, workout.getWorkoutId());
        statement.bindLong(2, (long) workout.getDay());
        statement.bindLong(3, workout.getStartTime());
        // The key is bound explicitly, so SQLite never picks the rowid; inserting a second Workout
        // with the same endTime conflicts with the existing primary key.
        statement.bindLong(4, workout.getEndTime());
        statement.bindLong(5, workout.getDate());
        statement.bindLong(6, (long) workout.getExerciseTime());
        statement.bindLong(7, (long) workout.getRestTime());
        statement.bindLong(8, (long) workout.getCurActionIndex());
        statement.bindLong(9, (long) workout.getTotalActionCount());
        statement.bindDouble(10, workout.getCalories());
        statement.bindLong(11, workout.getUpdateTime());
        // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
        statement.bindLong(12, workout.getIsDeleted() ? 1 : 0);
        statement.bindDouble(13, workout.getDumbbellWeight());
    }

    /**
     * Mirrors the SQLiteStatement overload position for position through the greenDAO wrapper;
     * only the clearing step uses the unwrapped statement.
     */
    public void bindValues(DatabaseStatement statementWrapper, Object entity) {
        Workout workout = (Workout) entity;
        SQLiteStatement statement = (SQLiteStatement) statementWrapper.getRawStatement();
        statement.clearBindings();
        statementWrapper.bindLong(1, workout.getWorkoutId());
        statementWrapper.bindLong(2, (long) workout.getDay());
        statementWrapper.bindLong(3, workout.getStartTime());
        statementWrapper.bindLong(4, workout.getEndTime());
        statementWrapper.bindLong(5, workout.getDate());
        statementWrapper.bindLong(6, (long) workout.getExerciseTime());
        statementWrapper.bindLong(7, (long) workout.getRestTime());
        statementWrapper.bindLong(8, (long) workout.getCurActionIndex());
        statementWrapper.bindLong(9, (long) workout.getTotalActionCount());
        statementWrapper.bindDouble(10, workout.getCalories());
        statementWrapper.bindLong(11, workout.getUpdateTime());
        statementWrapper.bindLong(12, workout.getIsDeleted() ? 1 : 0);
        statementWrapper.bindDouble(13, workout.getDumbbellWeight());
    }

    public boolean hasKey(Object entity) {
        // Always true because endTime is a primitive long and always holds a value, even 0 on a
        // freshly constructed instance.
        return true;
    }

    /**
     * Refills an existing Workout through its setters, from the same offsets as the constructing
     * readEntity.
     */
    public void readEntity(Cursor cursor, Object entity, int offset) {
        Workout workout = (Workout) entity;
        workout.setWorkoutId(cursor.getLong(offset + 0));
        workout.setDay(cursor.getInt(offset + 1));
        workout.setStartTime(cursor.getLong(offset + 2));
        workout.setEndTime(cursor.getLong(offset + 3));
        workout.setDate(cursor.getLong(offset + 4));
        workout.setExerciseTime(cursor.getInt(offset + 5));
        workout.setRestTime(cursor.getInt(offset + 6));
        workout.setCurActionIndex(cursor.getInt(offset + 7));
        workout.setTotalActionCount(cursor.getInt(offset + 8));
        workout.setCalories(cursor.getDouble(offset + 9));
        workout.setUpdateTime(cursor.getLong(offset + 10));
        workout.setIsDeleted(cursor.getShort(offset + 11) != 0);
        workout.setDumbbellWeight(cursor.getDouble(offset + 12));
    }
}
