package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the exercise replace screen (activity_replace) that the screen uses after binding. */
class ActivityReplaceBinding(
    private val rootView: View,
    @JvmField val rlContainer: LinearLayout,
    @JvmField val exerciseImg: ImageView,
    @JvmField val loadingView: ProgressBar,
    @JvmField val positionTv: TextView,
    @JvmField val searchView: SearchView,
    @JvmField val quickClean: ImageView,
    @JvmField val tvSelectExercise: TextView,
    @JvmField val rvList: RecyclerView,
    @JvmField val emptyView: TextView,
    @JvmField val btnReplace: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): ActivityReplaceBinding = ActivityReplaceBinding(
            root,
            root.findViewById(R.id.rl_container),
            root.findViewById(R.id.exercise_img),
            root.findViewById(R.id.loading_view),
            root.findViewById(R.id.position_tv),
            root.findViewById(R.id.search_view),
            root.findViewById(R.id.quick_clean),
            root.findViewById(R.id.tv_select_exercise),
            root.findViewById(R.id.rv_list),
            root.findViewById(R.id.empty_view),
            root.findViewById(R.id.btn_replace),
        )
    }
}
