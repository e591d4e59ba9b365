package databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

/** Views of the remove-ads screen that the screen uses after binding. */
class RemoveAdsBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val buyBtn: TextView,
) {
    /** The root view, under the names the purchase callbacks use (toast anchor, delayed posts). */
    @JvmField
    val rootView: View = root

    @JvmField
    val contentView: View = root

    /** Where the purchase messages (snackbar toasts) are anchored. */
    @JvmField
    val messageAnchor: View = root
}
