package settingitem

import com.cytevex.widget.setting.base.OnRowClickListener
import com.cytevex.widget.setting.view.NormalRowDescriptor

/** A plain settings row under the names the account screen uses. */
class SettingRowItem(id: Int) : NormalRowDescriptor(id) {

    /** The row's summary, shown as its value text. */
    var summary: String?
        get() = valueText
        set(value) {
            valueText = value
        }

    /** Colour resource of the summary. */
    var summaryColor: Int
        get() = subtitleColor
        set(value) {
            subtitleColor = value
        }

    var showArrow: Boolean
        get() = arrow
        set(value) {
            arrow = value
        }

    /** Gets the clicks of the row. */
    var clickListener: OnRowClickListener?
        get() = listener
        set(value) {
            listener = value
        }
}
