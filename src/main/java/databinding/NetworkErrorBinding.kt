package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the network error dialog (dialog_network_error). */
class NetworkErrorBinding(
    @JvmField val root: LinearLayout,
    @JvmField val dismissButton: TextView,
    @JvmField val retryButton: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NetworkErrorBinding {
            val root = inflater.inflate(R.layout.dialog_network_error, null, false) as LinearLayout
            return NetworkErrorBinding(
                root,
                root.findViewById(R.id.dismiss_button),
                root.findViewById(R.id.retry_button),
            )
        }
    }
}
