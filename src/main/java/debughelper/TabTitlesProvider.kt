package debughelper

import android.content.Context

/**
 * The tab titles of a debug tab screen, chosen by [mode], one per page of [TabFragmentsProvider]
 * with the same mode:
 * 0: the exercise-list tabs: all actions, dumbbell actions, actions without dumbbell.
 */
class TabTitlesProvider(private val context: Context, private val mode: Int) : () -> Array<String> {

    override fun invoke(): Array<String> = when (mode) {
        0 -> arrayOf("All", "Dumbbell", "No dumbbell")
        else -> throw IllegalArgumentException("unknown mode $mode")
    }
}
