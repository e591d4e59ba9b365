/*
 * Serves as one function object for two callbacks, picked by selector: 0 passes the target and a
 * Boolean argument to a static helper, and any other value loads a workout list off the UI thread
 * and then posts it back.
 */
package app.dispatch

import app.ui.listeners.DrinkListUpdater
import com.inmobi.media.Ge_2
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class AsyncFunction(private val target: Any?, private val selector: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (selector) {
            0 ->
                return Ge_2.a(target as Ge_2?, p as Boolean)

            else -> {
                // Loads the list in the background, then hands it to the UI thread
                val context = p as AnkoAsyncContext<DrinkDetailActivity>
                val activity = target as DrinkDetailActivity
                val list = activity.loadWeekWorkouts(null)
                // The updater gets both the activity and the list, so views are touched only on
                // the UI thread.
                context.uiThread(DrinkListUpdater(activity, list))
                return Unit
            }
        }

    }
}
