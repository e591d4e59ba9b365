package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the find-my-data screen (activity_facebook_find_data). */
class FacebookFindDataBinding(
    @JvmField val root: FrameLayout,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val logoImage: ImageView,
    @JvmField val descriptionText: TextView,
    @JvmField val webLoginButton: View,
    @JvmField val actionText: TextView,
    @JvmField val closeButton: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FacebookFindDataBinding {
            val root = inflater.inflate(R.layout.activity_facebook_find_data, null, false) as FrameLayout
            return FacebookFindDataBinding(
                root,
                root.findViewById(R.id.fb_find_content_layout),
                root.findViewById(R.id.fb_find_logo_image),
                root.findViewById(R.id.fb_find_description_text),
                root.findViewById(R.id.fb_find_web_login_button),
                root.findViewById(R.id.fb_find_action_text),
                root.findViewById(R.id.fb_find_close_button),
            )
        }
    }
}
