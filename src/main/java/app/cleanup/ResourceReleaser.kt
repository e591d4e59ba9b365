package app.cleanup

/**
 * Things to let go of when a page that held them is gone for good: whoever holds a resource
 * registers how to free it ([register]); [release] frees all of them once.
 */
object ResourceReleaser {

    private val pending = ArrayList<Runnable>()

    @JvmStatic
    @Synchronized
    fun register(task: Runnable) {
        pending.add(task)
    }

    @JvmStatic
    fun release() {
        val tasks = synchronized(this) {
            val copy = ArrayList(pending)
            pending.clear()
            copy
        }
        for (task in tasks) {
            try {
                task.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
