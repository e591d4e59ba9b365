/*
 * Runnable that smooth-scrolls a stage page's day list to a fixed position. Any exception from the
 * scroll is printed and swallowed.
 */
package app.workout.ui2

class ScrollToPositionRunnable(
    val fragment: StageIndexFragment,
    val position: Int
) : Runnable {

    override fun run() {
        fragment.apply {
            val pos = position
            try {
                // Uses the fragment's own layoutManager and list, both lateinit fields set in
                // onInitData, so this must only run after that setup.
                layoutManager.smoothScrollToPosition(stageList, null, pos)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
