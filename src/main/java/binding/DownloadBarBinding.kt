package binding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the instruction screen's download bar (progress text and bar) and its toast anchor. */
class DownloadBarBinding(
    private val rootView: View,
    @JvmField val progressText: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val toastAnchor: View,
) : ViewBinding {

    override fun getRoot(): View = rootView


    companion object {
        @JvmStatic
        fun bind(root: View): DownloadBarBinding = DownloadBarBinding(
            root,
            root.findViewById(R.id.tv_progress),
            root.findViewById(R.id.progress_bar_2),
            root.findViewById(R.id.anchor),
        )
    }
}
