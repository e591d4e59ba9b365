/*
 * Click listener whose tag selects the action and whose obj must be of the matching type. Tag 0
 * forwards the view. Tag 1 logs and closes ExitActivity with result code 300. Any other tag saves
 * the workout card order from WorkoutCardOrderActivity and closes it.
 */
package app.ui.events

import app.ui.listeners2.ReorderListAdapter
import app.util2.CodeLabelHelper
import analytics.ActivityLogger as EventTracker
import android.view.View
import app.params.decodeString
import com.my.target.s0_2
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.data.WorkoutCardOrderConfig
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity
import ralrerio.dumbbellapp.homeworkout.ui.fragment.workoutcard.WorkoutCardOrderActivity
import app.analytics.AnalyticsRegistry
import reorder.ReorderItem
import text.CipherUtils
import text.FormatterUtils
import analytics.ActivityLogger
class ClickListener(@JvmField val obj: Any?, @JvmField val tag: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (tag) {
            0 -> (obj as s0_2).g.a(view, 1)
            1 -> {
                val activity = obj as ExitActivity
                ActivityLogger.log(activity, decodeString("", ""), activity.pageNameFor(0))
                activity.setResult(300, null)
                activity.finish()
            }
            else -> {
                val activity = obj as WorkoutCardOrderActivity
                // The adapter's current item order becomes the saved order: each ReorderItem's id,
                // in list position, goes into a new WorkoutCardOrderConfig stored in AppSp.
                val adapter = activity.orderData
                val items = adapter.items as List<ReorderItem>
                val orderIds = items.map { it.id }.toMutableList()
                val config = WorkoutCardOrderConfig()
                config.orderList = orderIds
                AppSp.workoutCardOrderConfig = config
                // Builds the analytics summary from the saved ids, joined with joinToString's
                // default separator ", ". Ids -1 and -2 get fixed labels and every other id is
                // labeled through CodeLabelHelper. Example: order [4, -1] yields two labels
                // separated by a comma.
                val summary = config.orderList.joinToString { id ->
                    when (id.toLong()) {
                        -1L -> decodeString("", "")
                        -2L -> decodeString("", "")
                        else -> CipherUtils.decode(
                            FormatterUtils.builderOf(CodeLabelHelper.getAltLabel(id.toLong())), "", ""
                        )
                    }
                }
                EventTracker.track(activity, decodeString("", ""), summary)
                AnalyticsRegistry.getInstance().record(decodeString("", ""))
                // -1 equals Activity.RESULT_OK.
                activity.setResult(-1)
                activity.finish()
            }
        }
    }
}
