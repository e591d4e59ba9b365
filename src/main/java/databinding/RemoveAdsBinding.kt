package databinding

import android.widget.RelativeLayout
import android.widget.TextView

/** Views of the remove-ads screen that the screen uses after binding. */
class RemoveAdsBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val buyBtn: TextView,
)
