package app.sync

import app.records.SyncRecord
import java.util.Comparator

/**
 * Orders records newest first; records without a timestamp come first.
 */
internal class SyncRecordComparator : Comparator<SyncRecord> {
    override fun compare(
        first: SyncRecord, second: SyncRecord
    ): Int {
        // Null timestamps sort ahead of dated ones; comparing second to first reverses natural
        // order.
        return if (first.timestamp == null) (if (second.timestamp == null) 0 else -1) else if (second.timestamp == null) 1
        else second.timestamp!!.compareTo(first.timestamp!!)
    }
}
