package actions

import android.app.Activity
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.BaseRowView
import com.cytevex.widget.setting.view.RowViewProvider
import items.SwitchItem
import items.SwitchItemView

/** The display group of the workout settings: its switch rows get [SwitchItemView]s. */
class DisplayGroupAction(private val activity: Activity, private val kind: Int) : RowViewProvider.Factory {
    override fun createRowView(item: BaseItem): BaseRowView? =
        if (item is SwitchItem) SwitchItemView(activity) else null
}
