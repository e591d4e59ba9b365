package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.BaseRowView
import lib.framework.main.common.locale.RtlUtils
import ralrerio.dumbbellapp.homeworkout.R

/**
 * The row of a [ToggleItem]: two options side by side (layout_toggle_row); a tap on the first turns
 * the item on ([ToggleOnClick]), on the second off ([ToggleOffClick]); the chosen one is shown
 * selected.
 */
class ToggleItemView(context: Context?) : BaseRowView(context, null, 0), ActionOrder {
    private lateinit var firstLabel: TextView
    private lateinit var secondLabel: TextView

    override fun initView() {
        val layout = if (RtlUtils.isRtl(context)) R.layout.layout_toggle_row_rtl else R.layout.layout_toggle_row
        LayoutInflater.from(context).inflate(layout, this)
        firstLabel = findViewById(R.id.first_label)
        secondLabel = findViewById(R.id.second_label)
    }

    override fun bindData(item: BaseItem?) {
        val toggleItem = item as? ToggleItem ?: return
        bindItem(toggleItem)
        firstLabel.setOnClickListener(ToggleOnClick(toggleItem, this))
        secondLabel.setOnClickListener(ToggleOffClick(toggleItem, this))
        if (toggleItem.checked) switchOn() else switchOff()
    }

    override fun switchOn() {
        firstLabel.isSelected = true
        secondLabel.isSelected = false
    }

    override fun switchOff() {
        firstLabel.isSelected = false
        secondLabel.isSelected = true
    }
}
