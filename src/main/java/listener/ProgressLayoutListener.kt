package listener

/** Told when a progress bar has reached its maximum. */
fun interface ProgressLayoutListener {
    fun onProgressFinished()
}
