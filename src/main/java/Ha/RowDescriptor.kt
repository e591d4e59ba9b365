package Ha

import com.cytevex.widget.setting.base.OnRowClickListener
import com.cytevex.widget.setting.view.NormalRowDescriptor

/**
 * A plain row of a settings container: a title text, an optional subtitle shown on the right (the inherited subtitle) and
 * an optional listener that takes the row's clicks in place of the container's callback.
 */
open class RowDescriptor(id: Int) : NormalRowDescriptor(id) {

    /** The title text (the row's [text]). */
    var title: String?
        get() = text
        set(value) {
            text = value
        }

    /** Takes the clicks of this row when set. */
    var clickListener: OnRowClickListener?
        get() = listener
        set(value) {
            listener = value
        }
}
