package androidx.room.data.db;

import Bj.a_2;

import Cj.d_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import androidx.room.data.model.RecentWorkout;

/**
 * Maps RecentWorkout to RECENT_WORKOUT. Column positions follow the Properties ordinals, and bind
 * indexes are the ordinal plus one.
 */
public final class RecentWorkoutDao extends a_2 {

    public static final String TABLENAME = "RECENT_WORKOUT";

    public static class Properties {
        /**
         * This is the only key column. It is stored as "_id" and is nullable, so an unsaved entity
         * can leave it unbound.
         */
        public final static Bj.d_2 WorkoutId = new Bj.d_2(0, Long.class, "workoutId", true, "_id");
        public final static Bj.d_2 Day = new Bj.d_2(1, int.class, "day", false, "DAY");
        public final static Bj.d_2 LastTime = new Bj.d_2(2, Long.class, "lastTime", false, "LAST_TIME");
        public final static Bj.d_2 WorkedCount = new Bj.d_2(3, int.class, "workedCount", false, "WORKED_COUNT");
        public final static Bj.d_2 Progress = new Bj.d_2(4, Float.class, "progress", false, "PROGRESS");
        public final static Bj.d_2 LeftDayCount = new Bj.d_2(5, int.class, "leftDayCount", false, "LEFT_DAY_COUNT");
        public final static Bj.d_2 IsDeleted = new Bj.d_2(6, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Bj.d_2 DumbbellWeight = new Bj.d_2(7, double.class, "dumbbellWeight", false, "DUMBBELL_WEIGHT");
    }

    public RecentWorkoutDao(Ej.a_2 config) { super(config); }

    @Override
    public final void c(d_2 stmt, Object o) {
        // Bindings are cleared first so that a null field binds NULL instead of keeping the
        // previous entity's value.
        RecentWorkout entity = (RecentWorkout) o;
        ((SQLiteStatement) stmt.a).clearBindings();

        Long workoutId = entity.getWorkoutId();
        if (workoutId != null) {
            stmt.a(1, workoutId);
        }
        stmt.a(2, entity.getDay());

        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.a(3, lastTime);
        }
        stmt.a(4, entity.getWorkedCount());

        Float progress = entity.getProgress();
        // Progress is widened from Float to double on bind and is read back with getFloat in m.
        SQLiteProgram program = (SQLiteStatement) stmt.a;
        if (progress != null) {
            program.bindDouble(5, progress);
        }
        stmt.a(6, entity.getLeftDayCount());
        // The boolean is stored as 1 or 0, and m treats any nonzero value as true.
        stmt.a(7, entity.getIsDeleted() ? 1L: 0L);
        program.bindDouble(8, entity.getDumbbellWeight());
    }

    /**
     * Binds the same eight slots as c, directly on a SQLiteStatement; the slot order must stay
     * identical.
     */
    @Override
    public final void d(SQLiteStatement stmt, Object o) {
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
    public final Long e(Object o) {
        RecentWorkout entity = (RecentWorkout) o;
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getWorkoutId();
        } else {
            return null;
        }
    }

    @Override
    public final Object m(Cursor cursor) {
        // Argument order must follow the Properties ordinals. Nullable columns come back as null,
        // and primitive ones are read directly.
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
    public final Long n(Cursor cursor)  {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * Copies rowId into workoutId so the entity carries its key, then returns the same value.
     */
    @Override
    public final Long r(long rowId, Object o) {
        ((RecentWorkout) o).setWorkoutId(rowId);
        return rowId;
    }
}
