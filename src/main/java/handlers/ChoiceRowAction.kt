package handlers

import app.dialogs.PickerDialogs
import app.support.WorkoutAppList
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener
import com.cytevex.widget.setting.view.NormalRowDescriptor
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity

/** The music app row of the workout settings: opens the app picker and shows the app picked. */
class ChoiceRowAction(private val activity: WorkoutSettingsActivity) : OnRowClickListener {

    override fun onRowClick(item: BaseItem) {
        val picker = PickerDialogs()
        picker.context = activity
        picker.showMusicAppDialog().setOnDismissListener {
            val choice = WorkoutAppList.find(WorkoutSp.selectedChoice) ?: return@setOnDismissListener
            (item as? NormalRowDescriptor)?.rightText = choice.name
            activity.binding.container.updateRow(item.id, item)
        }
    }
}
