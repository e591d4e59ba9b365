package diagimpl

import java.util.ArrayDeque

// Keeps the last [capacity] diagnostic entries in memory.
class DiagnosticsDelegate(private val capacity: Int) {

    private val entries = ArrayDeque<String>()

    @Synchronized
    fun record(tag: String, message: String) {
        if (capacity <= 0) {
            return
        }
        while (entries.size >= capacity) {
            entries.removeFirst()
        }
        entries.addLast(System.currentTimeMillis().toString() + " " + tag + ": " + message)
    }

    @Synchronized
    fun entries(): List<String> = ArrayList(entries)
}
