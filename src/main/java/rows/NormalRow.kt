package rows

import com.cytevex.widget.setting.base.OnRowClickListener
import com.cytevex.widget.setting.view.NormalRowDescriptor

/** A plain settings row under the names the workout settings use. */
class NormalRow(id: Int) : NormalRowDescriptor(id) {

    /** The icon at the row's end; a non-zero icon shows the row's arrow. */
    var rightIconRes: Int = 0
        set(value) {
            field = value
            arrow = value != 0
        }

    /** Gets the clicks of the row. */
    var onClick: OnRowClickListener?
        get() = listener
        set(value) {
            listener = value
        }

    /** Colour resource of the title. */
    var titleColorRes: Int
        get() = titleColor
        set(value) {
            titleColor = value
        }
}
