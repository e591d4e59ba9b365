/*
 * Zero-argument function that runs one of several actions on source, chosen by kind, and returns
 * the action's result or Unit. Kind 1 shows a progress dialog and queues background work through
 * Anko's doAsync. Kind 2 requests a pinned home-screen widget and falls back to a guide screen.
 * Kind 3 looks up a stored value for the adapter's selected item. Any kind outside 0 to 3 returns
 * source unchanged.
 */
package app.dispatch

import android.content.Intent

import app.ui.StreakWidgetUpdater
import app.workout.ui3.WorkoutListAdapter
import ralrerio.dumbbellapp.homeworkout.data.RecentLevelSp
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidget4x2
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetGuideActivity
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetListActivity

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import app.dispatch.UiActionFunction as SourceFunction

class SourceSupplier(
    val source: Any?,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val source = source
        return when (kind) {

            0 -> {
                val source = source as com.inmobi.media.U_2
                com.inmobi.media.U_2.c(source)
            }

            1 -> {
                val dialog = source as DebugActivityNew
                // The dialog is shown before the task is queued, so it is already visible while
                // the task runs. The task is a UiActionFunction of kind 3 over the same activity,
                // cast to Anko's receiver-lambda type so doAsync accepts it.
                dialog.showProgressDialog()
                @Suppress("UNCHECKED_CAST")
                val task = SourceFunction(dialog, 3) as AnkoAsyncContext<DebugActivityNew>.() -> Unit
                dialog.doAsync(task = task)
                Unit
            }

            2 -> {
                val activity = source as StreakWidgetListActivity
                val supported =
                    StreakWidgetUpdater.requestPinWidget(activity, StreakWidget4x2::class.java)
                // When requestPinWidget returns false the guide activity is started instead; a
                // true result starts nothing further here.
                if (!supported) {
                    activity.startActivity(Intent(activity, StreakWidgetGuideActivity::class.java))
                }
                Unit
            }

            3 -> {
                // Returns the stored value for the selected id. It is -1 when the map has no entry
                // for that id or holds null for it.
                val useRawPath =
                    RecentLevelSp.getRecentLevelMap()[(source as WorkoutListAdapter).selectedId] ?: -1L
                useRawPath
            }

            else -> source
        }
    }
}
