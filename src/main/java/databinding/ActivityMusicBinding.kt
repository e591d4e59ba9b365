package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the music player screen (activity_music). */
class ActivityMusicBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val maskView: View,
    @JvmField val layoutContent: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val tvClose: TextView,
    @JvmField val ivClose: ImageView,
    @JvmField val divider: View,
    @JvmField val lineView: View,
) : ViewBinding {

    /** The content panel under the name the close animation uses. */
    @JvmField
    val contentLayout: ConstraintLayout = layoutContent

    override fun getRoot(): View = rootLayout

    companion object {
        /** Binds the views of an inflated activity_music layout; a missing view fails with its name. */
        @JvmStatic
        fun bind(view: View): ActivityMusicBinding {
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ActivityMusicBinding(
                view as ConstraintLayout,
                find(R.id.mask_view),
                find(R.id.layout_content),
                find(R.id.recycler_view),
                find(R.id.tv_close),
                find(R.id.iv_close),
                find(R.id.divider),
                find(R.id.line_view),
            )
        }
    }
}
