package databinding

import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

/** Views of the ad request debug screen (activity_debug_ad_req) that the screen uses after binding. */
class ActivityDebugAdReqBinding(
    @JvmField val titleText: TextView,
    @JvmField val backButton: ImageView,
    @JvmField val radioGroup: RadioGroup,
)
