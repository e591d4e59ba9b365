package settinghelper

import com.cytevex.widget.setting.view.GroupDescriptor
import settingitem.SettingRowItem

/** Builds the rows of a settings group one after the other. */
object SettingItemHelper {

    /** Adds [item] to [group] and returns a new row with [id] for the caller to fill and add. */
    @JvmStatic
    fun addAndCreateNext(group: GroupDescriptor, item: SettingRowItem, id: Int): SettingRowItem {
        group.addItem(item)
        return SettingRowItem(id)
    }
}
