package app.debug.actions

import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener
import com.cytevex.widget.setting.view.ContainerListener

/**
 * Row listener of a settings screen: hands the click of a row to the screen's own row handler
 * ([ContainerListener.onItemClick] with the row id). [kind] is the mode the screen created it with.
 */
class RowClickForwarder(private val target: Any?, private val kind: Int = 0) : OnRowClickListener {
    override fun onRowClick(item: BaseItem) {
        (target as ContainerListener).onItemClick(item.id)
    }
}
