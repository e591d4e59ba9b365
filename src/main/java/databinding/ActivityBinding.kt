package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ralrerio.dumbbellapp.homeworkout.ui.fragment.MyViewPager
import ralrerio.dumbbellapp.homeworkout.view.NewUserGuideFlagView

/** Views of the new-user guide screen that it uses after binding. */
class ActivityBinding(
    @JvmField val closeButton: ImageView,
    @JvmField val flagView: NewUserGuideFlagView,
    @JvmField val nextButton: TextView,
    @JvmField val actionText: AppCompatTextView,
    @JvmField val viewPager: MyViewPager,
)
