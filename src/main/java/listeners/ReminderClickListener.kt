package listeners

import android.app.Activity
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2
import ralrerio.dumbbellapp.homeworkout.R

/** The reminders row: opens the reminder settings. */
class ReminderClickListener(private val activity: Activity) : OnRowClickListener {
    override fun onRowClick(item: BaseItem) {
        ReminderSetActivity2.start(activity, activity.getString(R.string.reminders))
    }
}
