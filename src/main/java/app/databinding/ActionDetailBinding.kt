package app.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the action detail debug screen (debug_activity_workout_action_detail) that the screen uses after binding. */
class ActionDetailBinding(
    private val rootView: View,
    @JvmField val difficultyView: TextView,
    @JvmField val stretchView: TextView,
    @JvmField val warmupView: TextView,
    @JvmField val popularView: TextView,
    @JvmField val durationView: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): ActionDetailBinding = ActionDetailBinding(
            root,
            root.findViewById(R.id.tv_difficulty),
            root.findViewById(R.id.tv_stretch),
            root.findViewById(R.id.tv_warmup),
            root.findViewById(R.id.tv_popular),
            root.findViewById(R.id.tv_duration),
        )
    }
}
