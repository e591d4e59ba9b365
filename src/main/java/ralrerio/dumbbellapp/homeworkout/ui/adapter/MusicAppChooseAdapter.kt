/*
 * Binds each AppChoiceItem to a row of layout 2131558879, showing its icon and label and marking
 * the row whose index equals selectedPosition. A click on a row goes to a MusicAppClickListener,
 * which gets this adapter, the item and the row's holder. selectedPosition is a mutable public
 * field, so a change shows only after rows are bound again.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import app.params.decodeString
import app.ui.listeners2.ItemSelectListener
import app.ui.listeners2.MusicAppClickListener
import app.musicapps.AppChoiceItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MusicAppChooseAdapter(
    data: ArrayList<AppChoiceItem>,
    @JvmField var selectedPosition: Int,
    @JvmField val checkable: Boolean,
    @JvmField val chooseCallback: ItemSelectListener?
) : BaseQuickAdapter<Any?, BaseViewHolder>(2131558879, data) {
    init {
        decodeString("", "")
    }

    override fun convert(helper: BaseViewHolder, o: Any?) {
        val item = o as AppChoiceItem?
        if (item == null) return

        helper.setImageResource(2131363068, item.iconRes)
        val musicName = item.label
        helper.setText(2131364116, musicName)

        val index = item.index
        // Both marks use the same test against item.index, not the row's position in the list, so
        // any value that no item carries leaves every row unmarked.
        val isMusicBtnShow = selectedPosition == index
        helper.setVisible(2131363045, isMusicBtnShow)
        val isCheckShow = selectedPosition == index
        helper.setVisible(2131364180, isCheckShow)

        helper.setOnClickListener(
            2131363227,
            MusicAppClickListener(this, item, helper)
        )
    }
}
