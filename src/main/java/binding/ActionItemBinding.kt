package binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ralrerio.dumbbellapp.homeworkout.view.roundview.DJRoundTextView

/** Views of one candidate row of the replace list (action_item), as its view holder finds them. */
class ActionItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val badge: DJRoundTextView,
    @JvmField val checkIcon: View,
    @JvmField val clickArea: AppCompatImageView,
    @JvmField val imageView: ImageView,
    @JvmField val titleView: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
