package databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the video download panel (video_download) that the screen and its listeners use after binding. */
class VideoDownloadBinding(
    private val rootView: View,
    @JvmField val maskView: View,
    @JvmField val contentPanel: View,
    @JvmField val leftTab: View,
    @JvmField val rightTab: View,
    @JvmField val leftContent: View,
    @JvmField val rightContent: View,
    @JvmField val titleText: TextView,
    @JvmField val hintText: TextView,
    @JvmField val statusText: TextView,
    @JvmField val adNotice: View,
    @JvmField val progressBar: ProgressBar,
    @JvmField val downloadButton: View,
    @JvmField val guideButton: View,
    @JvmField val actionButton: View,
    @JvmField val orientationButton: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Finds the views under [root] (throws when one is missing). */
        @JvmStatic
        fun bind(root: View): VideoDownloadBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return VideoDownloadBinding(
                root,
                find(R.id.mask_view),
                find(R.id.content_panel),
                find(R.id.left_tab),
                find(R.id.right_tab),
                find(R.id.left_content),
                find(R.id.right_content),
                find(R.id.title_text),
                find(R.id.hint_text),
                find(R.id.status_text),
                find(R.id.ad_notice),
                find(R.id.progress_bar),
                find(R.id.download_button),
                find(R.id.guide_button),
                find(R.id.action_button),
                find(R.id.orientation_button),
            )
        }
    }
}
