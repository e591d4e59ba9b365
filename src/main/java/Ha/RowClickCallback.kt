package Ha

import com.cytevex.widget.setting.view.ContainerListener

/** Row events of a settings container under the names a screen implements: taps and toggles by row id. */
interface RowClickCallback : ContainerListener {

    /** A row without a toggle was tapped. */
    fun onRowClick(rowId: Int)

    /** A toggle row was tapped; [z] is its state before the tap. */
    fun onToggleChanged(id: Int, z: Boolean)

    override fun onItemClick(id: Int) = onRowClick(id)

    override fun onToggle(id: Int, isChecked: Boolean) = onToggleChanged(id, isChecked)
}
