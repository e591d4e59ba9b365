/*
 * Adapts Android's SQLiteProgram to SqlBindable by passing each call straight to the wrapped
 * program. The methods are final, so subclasses cannot change how binding works.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import db.SqlBindable

open class SqliteProgramWrapper(val delegate: SQLiteProgram) :
    SqlBindable {

    final override fun bindNull(index: Int) {
        // SQLite parameter indices start at 1.
        delegate.bindNull(index)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindDouble(value: Double, index: Int) {
        // The interface takes the value first, so the order is swapped back here for
        // SQLiteProgram.
        delegate.bindDouble(index, value)
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindBytes(index: Int, value: ByteArray) {
        // Byte arrays are bound as a SQLite blob.
        delegate.bindBlob(index, value)
    }

    final override fun close() {
        // Closing the wrapper closes the wrapped program as well.
        delegate.close()
    }
}
