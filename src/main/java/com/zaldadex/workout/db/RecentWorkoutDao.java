/*
 * greenDAO data-access object that maps RecentWorkout to the RECENT_WORKOUT table. Properties
 * gives each field an ordinal equal to its column position. createTable lays out the columns in
 * that order, readEntity reads column offset plus ordinal, and bindValues binds each field at
 * ordinal plus one. workoutId is the nullable INTEGER PRIMARY KEY, so a row inserted without one
 * gets its id from SQLite, and updateKeyAfterInsert copies that id back into the entity.
 */
package com.zaldadex.workout.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDaoSession;

import com.zaldadex.workout.data.model.RecentWorkout;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.DatabaseStatement;

public class RecentWorkoutDao extends AbstractDao {
    public static final String TABLENAME = "RECENT_WORKOUT";

    /**
     * Column metadata used to build queries. Each ordinal must match the column's position in
     * createTable and the offsets in readEntity and bindValues, or reads and writes land in the
     * wrong column.
     */
    public static class Properties {
        public static final org.greenrobot.greendao.Property Day;
        public static final org.greenrobot.greendao.Property DumbbellWeight;
        public static final org.greenrobot.greendao.Property IsDeleted;
        public static final org.greenrobot.greendao.Property LastTime;
        public static final org.greenrobot.greendao.Property LeftDayCount;
        public static final org.greenrobot.greendao.Property Progress;
        public static final org.greenrobot.greendao.Property WorkedCount;
        /**
         * The only property marked as primary key, mapped to the _id column.
         */
        public static final org.greenrobot.greendao.Property WorkoutId = new org.greenrobot.greendao.Property(0, Long.class, "workoutId", true, "_id");

        static {
            // The primitive int type marks the non-null integer columns, while the boxed Long and
            // Float types mark the nullable ones.
            Class<Integer> intClass = Integer.TYPE;
            Day = new org.greenrobot.greendao.Property(1, intClass, "day", false, "DAY");
            LastTime = new org.greenrobot.greendao.Property(2, Long.class, "lastTime", false, "LAST_TIME");
            WorkedCount = new org.greenrobot.greendao.Property(3, intClass, "workedCount", false, "WORKED_COUNT");
            Progress = new org.greenrobot.greendao.Property(4, Float.class, "progress", false, "PROGRESS");
            LeftDayCount = new org.greenrobot.greendao.Property(5, intClass, "leftDayCount", false, "LEFT_DAY_COUNT");
            IsDeleted = new org.greenrobot.greendao.Property(6, Boolean.TYPE, "isDeleted", false, "IS_DELETED");
            DumbbellWeight = new org.greenrobot.greendao.Property(7, Double.TYPE, "dumbbellWeight", false, "DUMBBELL_WEIGHT");
        }
    }

    public RecentWorkoutDao(org.greenrobot.greendao.internal.DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    /**
     * With ifNotExists, IF NOT EXISTS is added, so running this against an existing table does
     * nothing instead of failing.
     */
    public static void createTable(org.greenrobot.greendao.database.Database database, boolean ifNotExists) {
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(ifNotExists ? "IF NOT EXISTS " : "");
        // Only _id, LAST_TIME and PROGRESS allow NULL, matching the three boxed fields; the
        // boolean is stored as an INTEGER.
        builder.append("\"RECENT_WORKOUT\" (\"_id\" INTEGER PRIMARY KEY ,\"DAY\" INTEGER NOT NULL ,\"LAST_TIME\" INTEGER,\"WORKED_COUNT\" INTEGER NOT NULL ,\"PROGRESS\" REAL,\"LEFT_DAY_COUNT\" INTEGER NOT NULL ,\"IS_DELETED\" INTEGER NOT NULL ,\"DUMBBELL_WEIGHT\" REAL NOT NULL );");
        database.execSQL(builder.toString());
    }

    public static void dropTable(org.greenrobot.greendao.database.Database database, boolean ifExists) {
        StringBuilder builder = new StringBuilder("DROP TABLE ");
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"RECENT_WORKOUT\"");
        database.execSQL(builder.toString());
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Returns the boxed workoutId, or null when the entity is null or its workoutId is still null.
     */
    public Object getKey(Object entity) {
        RecentWorkout recentWorkout = (RecentWorkout) entity;
        if (recentWorkout != null) {
            return recentWorkout.getWorkoutId();
        }
        return null;
    }

    /**
     * Because _id is an INTEGER PRIMARY KEY, it is the SQLite rowid, so the row id returned by the
     * insert is the entity's key; writing it back lets later updates and deletes find the row.
     */
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        ((RecentWorkout) entity).setWorkoutId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * The key is column 0 relative to offset, and a NULL there yields null instead of a number.
     */
    public Object readKey(Cursor cursor, int offset) {
        int keyIndex = offset + 0;
        if (cursor.isNull(keyIndex)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(keyIndex));
    }

    public Object readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the eight-argument constructor. Nullable columns are
        // tested with isNull first because the primitive getters cannot return null, and
        // IS_DELETED becomes true for any nonzero value.
        return new RecentWorkout(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.getInt(offset + 1), cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)), cursor.getInt(offset + 3), cursor.isNull(offset + 4) ? null : Float.valueOf(cursor.getFloat(offset + 4)), cursor.getInt(offset + 5), cursor.getShort(offset + 6) != 0, cursor.getDouble(offset + 7));
    }

    public void bindValues(SQLiteStatement statement, Object entity) {
        RecentWorkout recentWorkout = (RecentWorkout) entity;
        // Clearing first means a null workoutId, lastTime or progress leaves its slot NULL instead
        // of keeping a value from an earlier bind.
        statement.clearBindings();
        Long workoutId = recentWorkout.getWorkoutId();
        // Leaving _id unbound inserts NULL, so SQLite assigns a new rowid.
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
            // The Float is widened to double because the REAL bind takes a double.
            statement.bindDouble(5, (double) progress.floatValue());
        }
        statement.bindLong(6, (long) recentWorkout.getLeftDayCount());
        // true is stored as 1 and false as 0, and readEntity treats any nonzero value as true.
        statement.bindLong(7, recentWorkout.getIsDeleted() ? 1 : 0);
        statement.bindDouble(8, recentWorkout.getDumbbellWeight());
    }

    /**
     * Makes the same bindings in the same order as the SQLiteStatement overload, through the
     * greenDAO wrapper; the raw statement is unwrapped only to clear its old bindings.
     */
    public void bindValues(DatabaseStatement statementWrapper, Object entity) {
        RecentWorkout recentWorkout = (RecentWorkout) entity;
        SQLiteStatement statement = (SQLiteStatement) statementWrapper.getRawStatement();
        statement.clearBindings();
        Long workoutId = recentWorkout.getWorkoutId();
        if (workoutId != null) {
            statementWrapper.bindLong(1, workoutId.longValue());
        }
        statementWrapper.bindLong(2, (long) recentWorkout.getDay());
        Long lastTime = recentWorkout.getLastTime();
        if (lastTime != null) {
            statementWrapper.bindLong(3, lastTime.longValue());
        }
        statementWrapper.bindLong(4, (long) recentWorkout.getWorkedCount());
        Float progress = recentWorkout.getProgress();
        if (progress != null) {
            statementWrapper.bindDouble(5, (double) progress.floatValue());
        }
        statementWrapper.bindLong(6, (long) recentWorkout.getLeftDayCount());
        statementWrapper.bindLong(7, recentWorkout.getIsDeleted() ? 1 : 0);
        statementWrapper.bindDouble(8, recentWorkout.getDumbbellWeight());
    }

    /**
     * Returns false whenever workoutId is null, as it is for an entity that has no row id yet.
     */
    public boolean hasKey(Object entity) {
        return ((RecentWorkout) entity).getWorkoutId() != null;
    }

    /**
     * Refills an existing entity from the same column offsets as the constructing readEntity, with
     * the same null handling.
     */
    public void readEntity(Cursor cursor, Object entity, int offset) {
        RecentWorkout recentWorkout = (RecentWorkout) entity;
        recentWorkout.setWorkoutId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        recentWorkout.setDay(cursor.getInt(offset + 1));
        recentWorkout.setLastTime(cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)));
        recentWorkout.setWorkedCount(cursor.getInt(offset + 3));
        recentWorkout.setProgress(cursor.isNull(offset + 4) ? null : Float.valueOf(cursor.getFloat(offset + 4)));
        recentWorkout.setLeftDayCount(cursor.getInt(offset + 5));
        recentWorkout.setIsDeleted(cursor.getShort(offset + 6) != 0);
        recentWorkout.setDumbbellWeight(cursor.getDouble(offset + 7));
    }
}
