// Stand-in for the table helpers of GreenDaoUpgradeHelper (a greenDAO schema-upgrade library that
// only JitPack served), as the app's inlined upgrade code (WorkoutDbHelper.onUpgrade) calls them:
// whether a table exists, the columns of a table, the DAO create/drop methods by reflection, and
// the listener that re-creates all tables. Works on any greenDAO Database.
package migration;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {
    private static final String TAG = "MigrationHelper";

    /** The listener that drops and creates all tables; when it is gone, the DAO methods are used. */
    public static WeakReference<TableRecreator> listenerRef;

    private MigrationHelper() {
    }

    /** Drops and creates the tables of the current schema. */
    public interface TableRecreator {
        void dropTables(Database db);

        void createTables(Database db);
    }

    /** True when [tableName] is a table of the database (of its temporary tables if [isTemp]). */
    public static boolean tableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                    new String[]{"table", tableName});
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Exception e) {
            Log.e(TAG, "table check failed: " + tableName, e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Calls the static DAO method [methodName](Database, boolean) of each DAO class, e.g.
     * dropTable(db, ifExists) or createTable(db, ifNotExists).
     */
    public static void invokeDaoMethod(Database db, String methodName, boolean flag, Class<?>... daoClasses) {
        if (daoClasses == null) {
            return;
        }
        for (Class<?> daoClass : daoClasses) {
            try {
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, flag);
            } catch (Exception e) {
                Log.e(TAG, methodName + " failed on " + daoClass.getName(), e);
            }
        }
    }

    /** One column of a table, as PRAGMA table_info reports it; columns are equal by name. */
    public static final class ColumnInfo {
        public int cid;
        public String name;
        public String type;
        public boolean notNull;
        public String defaultValue;
        public boolean primaryKey;

        /** The columns of [tableName] in table order; empty when the table cannot be read. */
        public static List<ColumnInfo> getColumns(Database db, String tableName) {
            List<ColumnInfo> columns = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Table names cannot be bound as parameters; the name is quoted as an identifier.
                cursor = db.rawQuery("PRAGMA table_info(`" + tableName.replace("`", "``") + "`)", null);
                if (cursor == null) {
                    return columns;
                }
                while (cursor.moveToNext()) {
                    ColumnInfo info = new ColumnInfo();
                    info.cid = cursor.getInt(0);
                    info.name = cursor.getString(1);
                    info.type = cursor.getString(2);
                    info.notNull = cursor.getInt(3) == 1;
                    info.defaultValue = cursor.getString(4);
                    info.primaryKey = cursor.getInt(5) == 1;
                    columns.add(info);
                }
            } catch (Exception e) {
                Log.e(TAG, "column read failed: " + tableName, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return columns;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || getClass() != other.getClass()) {
                return false;
            }
            return name != null && name.equals(((ColumnInfo) other).name);
        }

        @Override
        public int hashCode() {
            return name != null ? name.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "ColumnInfo{name=" + name + ", type=" + type + ", notNull=" + notNull + ", default=" + defaultValue + "}";
        }
    }
}
