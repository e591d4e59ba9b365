package app.media.compat

import app.settings.ListItemModel
import app.settings.ToggleRowView
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.BaseRowView
import com.cytevex.widget.setting.base.OnRowClickListener
import com.cytevex.widget.setting.view.ContainerListener
import com.zaldadex.workout.framework.feature.me.ProfileActivity

/**
 * Listener of the profile screen's gender group: the gender row ([ListItemModel]) is shown as a
 * two-choice [ToggleRowView]; other clicks of the group go to the screen.
 */
class SettingClickListener(private val activity: ProfileActivity) : OnRowClickListener {

    override fun createRowView(item: BaseItem): BaseRowView? =
        if (item is ListItemModel) ToggleRowView(activity, null, 0) else null

    override fun onRowClick(item: BaseItem) {
        (activity as ContainerListener).onItemClick(item.id)
    }
}
