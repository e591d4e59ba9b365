/*
 * Maps Workout objects to and from rows of the WORKOUT table through greenDAO's AbstractDao hooks,
 * using thirteen columns. The ordinal of each Property fixes both its 1-based bind slot and its
 * 0-based cursor index. The primary key is the endTime field, stored in the _id column, while
 * workoutId is an ordinary column. Every field is bound on each write and read back with no NULL
 * checks. After an insert, updateKeyAfterInsert writes the row id into endTime; getKey and readKey
 * read that same field or column, and hasKey always reports a key.
 */
package androidx.room.data.db;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.zaldadex.workout.data.model.Workout;

public final class WorkoutDao extends AbstractDao {

    public static final String TABLENAME = "WORKOUT";

    /**
     * EndTime, ordinal 3, is the only property flagged as the primary key and maps to _id. It is
     * read from cursor column 3 and bound to slot 4.
     */
    public static class Properties {
        /**
         * Primitive long with no primary-key flag, so this column is always bound and never
         * written as NULL by this DAO.
         */
        public final static org.greenrobot.greendao.Property WorkoutId = new org.greenrobot.greendao.Property(0, long.class, "workoutId", false, "WORKOUT_ID");
        public final static org.greenrobot.greendao.Property Day = new org.greenrobot.greendao.Property(1, int.class, "day", false, "DAY");
        public final static org.greenrobot.greendao.Property StartTime = new org.greenrobot.greendao.Property(2, long.class, "startTime", false, "START_TIME");
        /**
         * An entity's endTime doubles as its row key, so two Workouts with the same endTime
         * address the same row.
         */
        public final static org.greenrobot.greendao.Property EndTime = new org.greenrobot.greendao.Property(3, long.class, "endTime", true, "_id");
        public final static org.greenrobot.greendao.Property Date = new org.greenrobot.greendao.Property(4, long.class, "date", false, "DATE");
        public final static org.greenrobot.greendao.Property ExerciseTime = new org.greenrobot.greendao.Property(5, int.class, "exerciseTime", false, "EXERCISE_TIME");
        public final static org.greenrobot.greendao.Property RestTime = new org.greenrobot.greendao.Property(6, int.class, "restTime", false, "REST_TIME");
        public final static org.greenrobot.greendao.Property CurActionIndex = new org.greenrobot.greendao.Property(7, int.class, "curActionIndex", false, "CUR_ACTION_INDEX");
        public final static org.greenrobot.greendao.Property TotalActionCount = new org.greenrobot.greendao.Property(8, int.class, "totalActionCount", false, "TOTAL_ACTION_COUNT");
        public final static org.greenrobot.greendao.Property Calories = new org.greenrobot.greendao.Property(9, double.class, "calories", false, "CALORIES");
        public final static org.greenrobot.greendao.Property UpdateTime = new org.greenrobot.greendao.Property(10, long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.greenrobot.greendao.Property IsDeleted = new org.greenrobot.greendao.Property(11, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static org.greenrobot.greendao.Property DumbbellWeight = new org.greenrobot.greendao.Property(12, double.class, "dumbbellWeight", false, "DUMBBELL_WEIGHT");
    }

    public WorkoutDao(org.greenrobot.greendao.internal.DaoConfig config) { super(config); }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object o) {
        Workout entity = (Workout) o;
        ((SQLiteStatement) stmt.getRawStatement()).clearBindings();

        // Each slot is the Properties ordinal plus one; for example, EndTime with ordinal 3 goes
        // to slot 4 and UpdateTime with ordinal 10 goes to slot 11.
        stmt.bindLong(1, entity.getWorkoutId());
        stmt.bindLong(2, entity.getDay());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getDate());
        stmt.bindLong(6, entity.getExerciseTime());
        stmt.bindLong(7, entity.getRestTime());
        stmt.bindLong(8, entity.getCurActionIndex());
        stmt.bindLong(9, entity.getTotalActionCount());
        double calories = entity.getCalories();
        // The casts to the raw statement require an Android SQLiteStatement underneath; any other
        // implementation makes them throw ClassCastException.
        SQLiteProgram program = (SQLiteStatement) stmt.getRawStatement();
        program.bindDouble(10, calories);
        stmt.bindLong(11, entity.getUpdateTime());
        // Stores the boolean as an integer 1 or 0.
        stmt.bindLong(12, entity.getIsDeleted() ? 1L: 0L);
        program.bindDouble(13, entity.getDumbbellWeight());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object o) {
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
    public final Long getKey(Object o) {
        Workout entity = (Workout) o;
        // Returns endTime boxed as the key; the result is null only when the entity itself is
        // null.
        if(entity != null) {
            return entity.getEndTime();
        } else {
            return null;
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // Reads all thirteen columns in Properties order with plain getters, since every
        // constructor argument is a primitive and none can receive null.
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
    public final Long readKey(Cursor cursor, int offset)  {
        return cursor.getLong(3);
    }

    @Override
    public final Long updateKeyAfterInsert(Object o, long rowId) {
        ((Workout) o).setEndTime(rowId);
        // The insert's row id is written into endTime, keeping the entity's key equal to the row
        // it was stored in.
        return rowId;
    }

    @Override
    public final boolean hasKey(Object o) {
        // Always true, with no field checked, so every Workout is treated as already keyed, even
        // before its first insert.
        return true;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void readEntity(Cursor cursor, Object o, int offset) {
        // Overwrites all thirteen fields of an existing Workout from columns starting at offset,
        // including endTime, which is its key.
        Workout entity = (Workout) o;
        entity.setWorkoutId(cursor.getLong(offset));
        entity.setDay(cursor.getInt(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setEndTime(cursor.getLong(offset + 3));
        entity.setDate(cursor.getLong(offset + 4));
        entity.setExerciseTime(cursor.getInt(offset + 5));
        entity.setRestTime(cursor.getInt(offset + 6));
        entity.setCurActionIndex(cursor.getInt(offset + 7));
        entity.setTotalActionCount(cursor.getInt(offset + 8));
        entity.setCalories(cursor.getDouble(offset + 9));
        entity.setUpdateTime(cursor.getLong(offset + 10));
        // Any nonzero stored value reads as true.
        entity.setIsDeleted(cursor.getShort(offset + 11) != 0);
        entity.setDumbbellWeight(cursor.getDouble(offset + 12));
    }
}
