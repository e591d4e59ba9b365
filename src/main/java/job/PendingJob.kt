package job

/** A unit of work queued to run later on a worker thread ([app.dispatch.DispatchRunnable2] mode 1 runs it). */
fun interface PendingJob {
    fun execute()
}
