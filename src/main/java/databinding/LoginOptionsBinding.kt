package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.cachapa.expandablelayout.ExpandableLayout
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the sign-in options sheet (sheet_login_options). */
class LoginOptionsBinding(
    @JvmField val root: LinearLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val googleButton: TextView,
    @JvmField val othersButton: View,
    @JvmField val arrowImage: ImageView,
    @JvmField val divider: View,
    @JvmField val expandable: ExpandableLayout,
    @JvmField val noticeText: TextView,
    @JvmField val findDataText: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoginOptionsBinding {
            val root = inflater.inflate(R.layout.sheet_login_options, null, false) as LinearLayout
            return LoginOptionsBinding(
                root,
                root.findViewById(R.id.lo_close_button),
                root.findViewById(R.id.lo_google_button),
                root.findViewById(R.id.lo_others_button),
                root.findViewById(R.id.lo_arrow_image),
                root.findViewById(R.id.lo_divider),
                root.findViewById(R.id.lo_expandable),
                root.findViewById(R.id.lo_notice_text),
                root.findViewById(R.id.lo_find_data_text),
            )
        }
    }
}
