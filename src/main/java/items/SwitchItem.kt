package items

import com.cytevex.widget.setting.base.BaseItem

/** A settings row with a switch (shown by [SwitchItemView]). */
class SwitchItem : BaseItem() {
    var title: String = ""
    var subtitle: String = ""
    var checked: Boolean = false
    var listener: OnCheckedListener? = null

    interface OnCheckedListener {
        /** The user turned the switch to [checked]. */
        fun onChecked(checked: Boolean)
    }
}
