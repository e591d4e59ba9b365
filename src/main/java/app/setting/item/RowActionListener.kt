package app.setting.item

import com.cytevex.widget.setting.view.ContainerListener

/** Row events of a settings page, by row id: clicks and switch changes. */
interface RowActionListener : ContainerListener {
    fun onRowClick(idRes: Int)

    fun onSwitchChanged(idRes: Int, z: Boolean)

    override fun onItemClick(id: Int) = onRowClick(id)

    override fun onToggle(id: Int, isChecked: Boolean) = onSwitchChanged(id, isChecked)
}
