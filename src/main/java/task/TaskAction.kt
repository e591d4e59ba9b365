package task

/** A deferred piece of work run on request; its result is handed back to the caller. */
fun interface TaskAction {
    fun invoke(): Any?
}
