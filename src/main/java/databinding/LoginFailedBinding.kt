package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the sign-in failed dialog (dialog_login_failed). */
class LoginFailedBinding(
    @JvmField val root: LinearLayout,
    @JvmField val titleText: TextView,
    @JvmField val messageText: TextView,
    @JvmField val dismissButton: TextView,
    @JvmField val retryButton: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoginFailedBinding {
            val root = inflater.inflate(R.layout.dialog_login_failed, null, false) as LinearLayout
            return LoginFailedBinding(
                root,
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.message_text),
                root.findViewById(R.id.dismiss_button),
                root.findViewById(R.id.retry_button),
            )
        }
    }
}
