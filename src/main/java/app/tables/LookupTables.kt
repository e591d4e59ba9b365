package app.tables

/**
 * Tables of the exercise videos: download size in bytes of each video id for the two video sets
 * (first and second gender mode), and the ids whose files the cache cleaner keeps.
 * The first commit holds no values for them: sizes not listed count as unknown (0 bytes).
 */
object LookupTables {

    @JvmField
    val primaryValues: MutableMap<Int, Long> = HashMap()

    @JvmField
    val secondaryValues: MutableMap<Int, Long> = HashMap()

    @JvmField
    val keptIds: MutableSet<Int> = HashSet()
}
