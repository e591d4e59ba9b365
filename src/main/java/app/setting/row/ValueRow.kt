package app.setting.row

import com.cytevex.widget.setting.view.NormalRowDescriptor

/** A row that shows a value (e.g. the app version) on its right side, in [valueColor]. */
class ValueRow(id: Int) : NormalRowDescriptor(id) {
    /** Color resource of the value text; 0: the row's default. */
    var valueColor: Int = 0
}
