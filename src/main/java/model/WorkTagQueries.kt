package model

/** Reads and writes the tags stored for work specs. */
interface WorkTagQueries {
    /** The distinct tags stored for the work spec [workSpecId]. */
    fun getTagsForWorkSpec(workSpecId: String?): List<String?>

    /** Stores each of [tags] for the work spec [workSpecId]. */
    fun insertTags(workSpecId: String?, tags: Set<String>)
}
