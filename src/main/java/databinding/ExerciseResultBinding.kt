package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultBinder
import ralrerio.dumbbellapp.homeworkout.view.AdjustLevelToast

/** Views of the exercise result screen that it uses after binding. */
class ExerciseResultBinding(
    @JvmField val root: FrameLayout,
    @JvmField val lt: AdjustLevelToast,
    @JvmField val centerniuv: ImageView,
    @JvmField val layoutContent: FrameLayout,
    @JvmField val rvLevelResult: RecyclerView,
) {
    companion object {
        /** Finds the views in the activity's content view (throws when one is missing). */
        @JvmStatic
        fun bind(host: ComponentActivity): ExerciseResultBinding = ExerciseResultBinder(1).invoke(host)
    }
}
