/*
 * Runnable that writes the stored value plus a trailing space into the view's label and then logs
 * an analytics event; any exception is printed, not rethrown.
 */
package app.workout.ui3

import app.analytics.AnalyticsRegistry
import ralrerio.dumbbellapp.homeworkout.view.DailyDrinkView
import app.params.decodeString
class DrinkTextUpdater(
    val view: DailyDrinkView,
    val value: Int
) : Runnable {

    override fun run() {
        val v = value
        try {
            val tv = view.labelText
            tv.text = "$v "
            AnalyticsRegistry
                .instance()
                .logEvent(decodeString("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
