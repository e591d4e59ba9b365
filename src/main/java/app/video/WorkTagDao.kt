/*
 * Holds two untyped slots whose contents depend on the constructor. The int-based constructors put
 * an IntArray in first and a FloatArray of matching offsets in second. The database constructor
 * stores a WorkDatabase_Impl and a WorkTagInsertAdapter. Both query methods cast first and second
 * to those database types, so they only work on an instance built from a database; on any other,
 * the cast throws ClassCastException. getTagsForWorkSpec runs a Room query for the distinct tags
 * of one work spec, and insertTags writes each tag through the adapter in its own transaction.
 */
package app.video

import android.database.Cursor
import androidx.work.impl.WorkDatabase_Impl
import model.WorkTagEntry
import model.WorkTagInsertAdapter
import model.WorkTagQueries
import model.WorkTagStatement
import androidx.room.RoomSQLiteQuery as RoomSqlStatement
import androidx.room.RoomDatabase as SqlDatabase

/**
 * Holds either an int array with matching float offsets, or a work database
 * together with its tag insert adapter.
 */
class WorkTagDao : WorkTagQueries {

    @JvmField
    val first: Any

    @JvmField
    val second: Any

    constructor(start: Int, end: Int) {
        first = intArrayOf(start, end)
        // The two values get offsets 0 and 1.
        second = floatArrayOf(0.0f, 1.0f)
    }

    constructor(start: Int, center: Int, end: Int) {
        first = intArrayOf(start, center, end)
        // The middle value sits halfway, at offset 0.5.
        second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(database: WorkDatabase_Impl) {
        first = database
        second = WorkTagInsertAdapter(database)
        WorkTagStatement(database)
    }

    constructor(values: ArrayList<*>, offsets: ArrayList<*>) {
        // offsets must be at least as long as values, with every element an Int or Float
        // respectively, or the loop's casts throw. Extra offsets are ignored.
        val size = values.size
        first = IntArray(size)
        second = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = values[i] as Int
            (second as FloatArray)[i] = offsets[i] as Float
        }
    }

    /**
     * Returns the distinct tags stored for a work spec.
     */
    override fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String?> {
        // One bind slot. A null id binds SQL NULL, which never satisfies "=", so the list comes
        // back empty.
        val statement = RoomSqlStatement.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        val database: SqlDatabase = first as WorkDatabase_Impl
        // Room's check that no suspending transaction is active must run before the query.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(statement)
        // The finally block closes the cursor and releases the pooled statement even when reading
        // throws.
        try {
            val tags = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // A NULL tag column becomes a null entry in the list.
                tags.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return tags
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Inserts one tag row per tag, each in its own transaction.
     */
    override fun insertTags(workSpecId: String?, tags: Set<String>) {
        // An empty set inserts nothing. Each tag has its own transaction, so a failure partway
        // keeps the tags already inserted.
        for (tag in tags) {
            val entry = WorkTagEntry(tag, workSpecId)
            val database: SqlDatabase = first as WorkDatabase_Impl
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                (second as WorkTagInsertAdapter).insert(entry)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }
}
