package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the all-exercises debug screen (activity_debug_all_exercise) that the screen uses after binding. */
class ActivityDebugAllExerciseBinding(
    private val rootView: View,
    @JvmField val tvLogNames: TextView,
    @JvmField val tvRefresh: TextView,
    @JvmField val tvReload: TextView,
    @JvmField val tvClose: TextView,
    @JvmField val tvScrollTop: TextView,
    @JvmField val tvDownloadModel: TextView,
    @JvmField val tvDownloadOther: TextView,
    @JvmField val statusC: TextView,
    @JvmField val statusD: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): ActivityDebugAllExerciseBinding = ActivityDebugAllExerciseBinding(
            root,
            root.findViewById(R.id.tv_log_names),
            root.findViewById(R.id.tv_refresh),
            root.findViewById(R.id.tv_reload),
            root.findViewById(R.id.tv_close),
            root.findViewById(R.id.tv_scroll_top),
            root.findViewById(R.id.tv_download_model),
            root.findViewById(R.id.tv_download_other),
            root.findViewById(R.id.status_c),
            root.findViewById(R.id.status_d),
        )
    }
}
