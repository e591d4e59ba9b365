/*
 * Maps RecentWorkout objects to and from rows of the RECENT_WORKOUT table through greenDAO's
 * AbstractDao hooks. The order of the Properties columns fixes both sides of the mapping:
 * bindValues writes fields into 1-based statement slots in that order, and each readEntity reads
 * them back from 0-based cursor columns in the same order. workoutId is the row key and is stored
 * in the _id column. After an insert, updateKeyAfterInsert copies the generated row id into
 * workoutId. Nullable wrapper fields are left unbound when null, so their columns receive SQL
 * NULL.
 */
package androidx.room.data.db;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.zaldadex.workout.data.model.RecentWorkout;

public final class RecentWorkoutDao extends AbstractDao {

    public static final String TABLENAME = "RECENT_WORKOUT";

    /**
     * Each Property gives the column's ordinal, Java type, field name, primary-key flag and column
     * name. The ordinal is the cursor column index and is one less than the bind slot; for
     * example, Progress has ordinal 4, so it is read from cursor column 4 and bound to slot 5.
     */
    public static class Properties {
        /**
         * Only this property is flagged as the primary key, mapped to _id. Its Long type lets an
         * entity carry no key before its first insert.
         */
        public final static org.greenrobot.greendao.Property WorkoutId = new org.greenrobot.greendao.Property(0, Long.class, "workoutId", true, "_id");
        public final static org.greenrobot.greendao.Property Day = new org.greenrobot.greendao.Property(1, int.class, "day", false, "DAY");
        public final static org.greenrobot.greendao.Property LastTime = new org.greenrobot.greendao.Property(2, Long.class, "lastTime", false, "LAST_TIME");
        public final static org.greenrobot.greendao.Property WorkedCount = new org.greenrobot.greendao.Property(3, int.class, "workedCount", false, "WORKED_COUNT");
        public final static org.greenrobot.greendao.Property Progress = new org.greenrobot.greendao.Property(4, Float.class, "progress", false, "PROGRESS");
        public final static org.greenrobot.greendao.Property LeftDayCount = new org.greenrobot.greendao.Property(5, int.class, "leftDayCount", false, "LEFT_DAY_COUNT");
        /**
         * Stored as an integer 1 or 0, and read back as true for any nonzero value.
         */
        public final static org.greenrobot.greendao.Property IsDeleted = new org.greenrobot.greendao.Property(6, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static org.greenrobot.greendao.Property DumbbellWeight = new org.greenrobot.greendao.Property(7, double.class, "dumbbellWeight", false, "DUMBBELL_WEIGHT");
    }

    public RecentWorkoutDao(org.greenrobot.greendao.internal.DaoConfig config) { super(config); }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object o) {
        RecentWorkout entity = (RecentWorkout) o;
        ((SQLiteStatement) stmt.getRawStatement()).clearBindings();

        Long workoutId = entity.getWorkoutId();
        // A null id leaves slot 1 unbound, so the statement binds NULL there.
        if (workoutId != null) {
            stmt.bindLong(1, workoutId);
        }
        stmt.bindLong(2, entity.getDay());

        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(3, lastTime);
        }
        stmt.bindLong(4, entity.getWorkedCount());

        Float progress = entity.getProgress();
        // These casts require the wrapped statement to be an Android SQLiteStatement; any other
        // implementation makes them throw ClassCastException.
        SQLiteProgram program = (SQLiteStatement) stmt.getRawStatement();
        if (progress != null) {
            program.bindDouble(5, progress);
        }
        stmt.bindLong(6, entity.getLeftDayCount());
        stmt.bindLong(7, entity.getIsDeleted() ? 1L: 0L);
        program.bindDouble(8, entity.getDumbbellWeight());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object o) {
        RecentWorkout entity = (RecentWorkout) o;
        stmt.clearBindings();

        Long workoutId = entity.getWorkoutId();
        if (workoutId != null) {
            stmt.bindLong(1, workoutId);
        }
        stmt.bindLong(2, entity.getDay());

        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(3, lastTime);
        }
        stmt.bindLong(4, entity.getWorkedCount());

        Float progress = entity.getProgress();
        if (progress != null) {
            stmt.bindDouble(5, progress);
        }
        stmt.bindLong(6, entity.getLeftDayCount());
        stmt.bindLong(7, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindDouble(8, entity.getDumbbellWeight());
    }

    @Override
    public final Long getKey(Object o) {
        RecentWorkout entity = (RecentWorkout) o;
        // Returns null for a null entity, and also for an entity whose workoutId has not been set
        // yet.
        if(entity != null) {
            return entity.getWorkoutId();
        } else {
            return null;
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because getLong and getFloat cannot
        // return null, so a NULL column stays null on the entity.
        return new RecentWorkout(
            cursor.isNull(0) ? null : cursor.getLong(0), // workoutId
            cursor.getInt(1), // day
            cursor.isNull(2) ? null : cursor.getLong(2), // lastTime
            cursor.getInt(3), // workedCount
            cursor.isNull(4) ? null : cursor.getFloat(4), // progress
            cursor.getInt(5), // leftDayCount
            cursor.getShort(6) != 0, // isDeleted
            cursor.getDouble(7) // dumbbellWeight
        );
    }

    /** @return null if the primary key column is null */
    @Override
    public final Long readKey(Cursor cursor, int offset)  {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Long updateKeyAfterInsert(Object o, long rowId) {
        ((RecentWorkout) o).setWorkoutId(rowId);
        // The insert's row id becomes workoutId, so later key-based updates and deletes address
        // the row that was just written.
        return rowId;
    }

    @Override
    public final boolean hasKey(Object o) {
        // An entity counts as keyed only once workoutId is non-null, for example after
        // updateKeyAfterInsert has run.
        return ((RecentWorkout) o).getWorkoutId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void readEntity(Cursor cursor, Object o, int offset) {
        RecentWorkout entity = (RecentWorkout) o;
        // Overwrites every field of an existing entity from columns starting at offset, using the
        // same null checks as the constructor path.
        entity.setWorkoutId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDay(cursor.getInt(offset + 1));
        entity.setLastTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWorkedCount(cursor.getInt(offset + 3));
        entity.setProgress(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setLeftDayCount(cursor.getInt(offset + 5));
        // Any nonzero stored value reads as true.
        entity.setIsDeleted(cursor.getShort(offset + 6) != 0);
        entity.setDumbbellWeight(cursor.getDouble(offset + 7));
    }
}
