package db

import java.io.Closeable

/** Binds the arguments of a compiled SQLite statement by their 1-based index. */
interface SqlBindable : Closeable {
    fun bindNull(index: Int)

    fun bindLong(index: Int, value: Long)

    fun bindDouble(value: Double, index: Int)

    fun bindString(index: Int, value: String)

    fun bindBytes(index: Int, value: ByteArray)
}
