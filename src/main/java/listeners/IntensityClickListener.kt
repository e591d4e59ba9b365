package listeners

import android.app.Activity
import android.content.Intent
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity

/** The intensity row: opens the workout settings, where the workout level is set. */
class IntensityClickListener(private val activity: Activity) : OnRowClickListener {
    override fun onRowClick(item: BaseItem) {
        activity.startActivity(Intent(activity, WorkoutSettingsActivity::class.java))
    }
}
