/*
 * Opens workout.db at schema version 5 and creates the RECENT_WORKOUT and WORKOUT tables on first
 * use. An upgrade from an older version runs in three steps. First, each existing table is copied
 * into a temporary _TEMP table; next, the tables are dropped and recreated; finally, the columns
 * shared by the old and new schemas are copied back. New NOT NULL columns with no old data get
 * their declared default or an empty string. A failure while backing up or restoring one table is
 * logged and does not stop the other tables.
 */
package app.workout.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.data.db.RecentWorkoutDao;
import androidx.room.data.db.WorkoutDao;

import app.database.WorkoutSchemaCallback;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import migration.MigrationHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class WorkoutDbHelper extends SQLiteOpenHelper {

    public final Context context;

    public WorkoutDbHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on an existing
        // database, and onCreate must then build the new schema.
        super(context, "workout.db", null, 5);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version 5");
        // LAST_TIME and PROGRESS allow null. Every other column must be supplied on insert.
        String createRecentWorkout = "CREATE TABLE " + ("") + "\"RECENT_WORKOUT\" (\"_id\" INTEGER PRIMARY KEY ,\"DAY\" INTEGER NOT NULL ,\"LAST_TIME\" INTEGER,\"WORKED_COUNT\" INTEGER NOT NULL ,\"PROGRESS\" REAL,\"LEFT_DAY_COUNT\" INTEGER NOT NULL ,\"IS_DELETED\" INTEGER NOT NULL ,\"DUMBBELL_WEIGHT\" REAL NOT NULL );";

        db.execSQL(createRecentWorkout);
        // In WORKOUT, _id is the primary key, while WORKOUT_ID is a separate required column.
        String createWorkout = "CREATE TABLE " + ("") + "\"WORKOUT\" (\"WORKOUT_ID\" INTEGER NOT NULL ,\"DAY\" INTEGER NOT NULL ,\"START_TIME\" INTEGER NOT NULL ,\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"DATE\" INTEGER NOT NULL ,\"EXERCISE_TIME\" INTEGER NOT NULL ,\"REST_TIME\" INTEGER NOT NULL ,\"CUR_ACTION_INDEX\" INTEGER NOT NULL ,\"TOTAL_ACTION_COUNT\" INTEGER NOT NULL ,\"CALORIES\" REAL NOT NULL ,\"UPDATE_TIME\" INTEGER NOT NULL ,\"IS_DELETED\" INTEGER NOT NULL ,\"DUMBBELL_WEIGHT\" REAL NOT NULL );";

        db.execSQL(createWorkout);
    }


    @Override
    public final void onOpen(SQLiteDatabase db) {

    }


    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StandardDatabase database = new StandardDatabase(db);
        WorkoutSchemaCallback callback = new WorkoutSchemaCallback();
        Class[] daoClasses = {WorkoutDao.class, RecentWorkoutDao.class};
        // Stored weakly in a static field. The recreate step reads it back and falls back to
        // calling the DAO methods by name when the reference is empty.
        MigrationHelper.listenerRef = new WeakReference<>(callback);

        // Back up every existing table into a temporary copy
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig metadata = new DaoConfig(database, daoClasses[i]);
            String tableName = metadata.tablename;
            // Tables that do not exist yet are skipped, so no _TEMP copy is made and nothing is
            // restored for them.
            if (MigrationHelper.tableExists(database, false, tableName)) {
                String tempTableName = null;
                try {
                    tempTableName = tableName.concat("_TEMP");
                    // The old copy is dropped first so the backup always starts from the current
                    // table's rows. CREATE TEMPORARY TABLE ... AS SELECT copies rows and column
                    // names but not constraints.
                    database.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                    database.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                    StringBuilder columns = new StringBuilder();
                    for (String column : metadata.allColumns) {
                        columns.append(column);
                        columns.append(",");
                    }
                    if (columns.length() > 0) {
                        columns.deleteCharAt(columns.length() - 1);
                    }
                } catch (SQLException e) {
                    Log.e("MigrationHelper", "\u3010Failed to generate temp table\u3011" + tempTableName, e);
                }
            }
        }

        // Recreate the tables, through the registered callback if it is still alive
        MigrationHelper.TableRecreator recreator = null;
        Reference listenerRef = MigrationHelper.listenerRef;
        if (listenerRef != null) {
            // The registered callback must implement TableRecreator, because the cast assumes it
            // does.
            recreator = (MigrationHelper.TableRecreator) listenerRef.get();
        }
        if (recreator != null) {
            recreator.dropTables(database);
            recreator.createTables(database);
        } else {
            // Otherwise dropTable and createTable are invoked by name on the DAO classes.
            MigrationHelper.invokeDaoMethod(database, "dropTable", true, daoClasses);
            MigrationHelper.invokeDaoMethod(database, "createTable", false, daoClasses);
        }

        // Copy the backed-up rows into the new tables, filling new NOT NULL columns with defaults
        for (int i = 0; i < daoClasses.length; i++) {
            String tableName = new DaoConfig(database, daoClasses[i]).tablename;
            String tempTableName = tableName.concat("_TEMP");
            // Only tables backed up in step one have a _TEMP copy to restore from.
            if (MigrationHelper.tableExists(database, true, tempTableName)) {
                try {
                    List<MigrationHelper.ColumnInfo> newColumns = MigrationHelper.ColumnInfo.getColumns(database, tableName);
                    List<MigrationHelper.ColumnInfo> oldColumns = MigrationHelper.ColumnInfo.getColumns(database, tempTableName);
                    ArrayList<String> selectColumns = new ArrayList<>(newColumns.size());
                    ArrayList<String> insertColumns = new ArrayList<>(newColumns.size());
                    for (MigrationHelper.ColumnInfo column : oldColumns) {
                        // contains depends on ColumnInfo equality, so a column carries over only
                        // when the new table has a matching one. Columns dropped from the schema
                        // stay behind in the temp table.
                        if (newColumns.contains(column)) {
                            String quoted = "`" + column.name + "`";
                            insertColumns.add(quoted);
                            selectColumns.add(quoted);
                        }
                    }
                    for (MigrationHelper.ColumnInfo column : newColumns) {
                        // Nullable new columns are left out and get null. For example, a new REAL
                        // NOT NULL column with no default is selected as '' AS `COL`, so the copy
                        // passes the NOT NULL check.
                        if (column.notNull && !oldColumns.contains(column)) {
                            String quoted = "`" + column.name + "`";
                            insertColumns.add(quoted);
                            selectColumns.add((column.defaultValue != null ? "'" + column.defaultValue + "' AS " : "'' AS ") + quoted);
                        }
                    }
                    // For example, with old columns A and B and a new NOT NULL column C whose
                    // default is 0, this runs REPLACE INTO `T` (`A`,`B`,`C`) SELECT `A`,`B`,'0' AS
                    // `C` FROM T_TEMP. REPLACE overwrites rows whose keys conflict. If no columns
                    // match, the copy is skipped, but the temp table is still dropped.
                    if (insertColumns.size() != 0) {
                        database.execSQL("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", insertColumns) + ") SELECT "
                                + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";");
                    }
                    database.execSQL("DROP TABLE " + tempTableName);
                } catch (SQLException e) {
                    Log.e("MigrationHelper", "\u3010Failed to restore data from temp table \u3011" + tempTableName, e);
                }
            }
        }
    }

}
