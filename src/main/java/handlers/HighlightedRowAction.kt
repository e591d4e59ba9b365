package handlers

import app.download.CallbackAdapter
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity

/**
 * The highlighted row of the workout settings: asks whether to reset the progress of every workout
 * and resets it on "ok". The row's click work is the one of [CallbackAdapter.onRowClick] (the dialog
 * with [app.settings.ClearProgressDialogListener], which then tells the user through
 * app.ui.ActivityRunnable mode 2), so it is handed there.
 */
class HighlightedRowAction(private val activity: WorkoutSettingsActivity, private val kind: Int) : OnRowClickListener {

    override fun onRowClick(item: BaseItem) {
        CallbackAdapter(activity, kind).onRowClick(item)
    }
}
