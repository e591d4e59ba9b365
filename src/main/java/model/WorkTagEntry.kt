package model

/** One row of the `WorkTag` table: a tag given to the work spec [workSpecId]. */
class WorkTagEntry(val tag: String?, val workSpecId: String?)
