/*
 * Runs a context-bound action chosen by actionId: 0 returns a format string, and any other id
 * refreshes all streak widgets, logging a failure instead of throwing.
 */
package app.ui.compose

import android.content.Context
import auth.Logger2
import app.ui.StreakWidgetUpdater
import ralrerio.dumbbellapp.homeworkout.R

class ContextAction(private val context: Context, private val actionId: Int) : () -> Any {
    override operator fun invoke(): Any =
        when (this.actionId) {
            0 -> this.context.getString(R.string.cycle_day_format)
            else -> this.context.runCatching { StreakWidgetUpdater.updateAllWidgets(this) }.onFailure { Logger2.logError(it) }.let { Unit }
        }
}
