package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the restore-data dialog (dialog_restore_data). */
class RestoreDataBinding(
    @JvmField val root: LinearLayout,
    @JvmField val text: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RestoreDataBinding {
            val root = inflater.inflate(R.layout.dialog_restore_data, null, false) as LinearLayout
            return RestoreDataBinding(root, root.findViewById(R.id.restore_text))
        }
    }
}
