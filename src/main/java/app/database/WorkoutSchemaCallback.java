/*
 * Creates and drops the RECENT_WORKOUT and WORKOUT tables for the migration helper's table
 * recreator. Each table has a deleted flag column and an integer _id primary key.
 */
package app.database;

import org.greenrobot.greendao.database.Database;

public final class WorkoutSchemaCallback implements migration.MigrationHelper.TableRecreator {
    /**
     * Neither CREATE uses IF NOT EXISTS, so this fails while either table exists; dropTables can
     * run first.
     */
    @Override
    public final void createTables(Database databaseWrapper) {
        databaseWrapper.execSQL("CREATE TABLE \"RECENT_WORKOUT\" (\"_id\" INTEGER PRIMARY KEY ,\"DAY\" INTEGER NOT NULL ,\"LAST_TIME\" INTEGER,\"WORKED_COUNT\" INTEGER NOT NULL ,\"PROGRESS\" REAL,\"LEFT_DAY_COUNT\" INTEGER NOT NULL ,\"IS_DELETED\" INTEGER NOT NULL ,\"DUMBBELL_WEIGHT\" REAL NOT NULL );");
        databaseWrapper.execSQL("CREATE TABLE \"WORKOUT\" (\"WORKOUT_ID\" INTEGER NOT NULL ,\"DAY\" INTEGER NOT NULL ,\"START_TIME\" INTEGER NOT NULL ,\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"DATE\" INTEGER NOT NULL ,\"EXERCISE_TIME\" INTEGER NOT NULL ,\"REST_TIME\" INTEGER NOT NULL ,\"CUR_ACTION_INDEX\" INTEGER NOT NULL ,\"TOTAL_ACTION_COUNT\" INTEGER NOT NULL ,\"CALORIES\" REAL NOT NULL ,\"UPDATE_TIME\" INTEGER NOT NULL ,\"IS_DELETED\" INTEGER NOT NULL ,\"DUMBBELL_WEIGHT\" REAL NOT NULL );");
    }

    /**
     * IF EXISTS lets this run when a table is missing.
     */
    @Override
    public final void dropTables(Database databaseWrapper) {
        databaseWrapper.execSQL(new StringBuilder("DROP TABLE ").append("IF EXISTS ").append("\"RECENT_WORKOUT\"").toString());
        databaseWrapper.execSQL(new StringBuilder("DROP TABLE ").append("IF EXISTS ").append("\"WORKOUT\"").toString());
    }
}
