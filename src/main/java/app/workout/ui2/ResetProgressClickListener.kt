/*
 * Resets a stage's saved progress when the dialog button is pressed, then returns the page to a
 * fresh start. It removes the completion footer, redraws the list, scrolls to the top and zeroes
 * the progress bar and text. The `which` argument is not read.
 */
package app.workout.ui2

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import app.params.decodeString
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import ralrerio.dumbbellapp.homeworkout.R

class ResetProgressClickListener(
    val fragment: StageIndexFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.apply {
            WorkoutProgressSp.resetWorkout(getStageId())
            // The footer is only added when the workout reaches exactly 100%, so after a reset it
            // must go. Otherwise the finished-stage view stays under an empty list.
            stageAdapter.removeAllFooterView()
            stageAdapter.notifyDataSetChanged()
            // This looks the list up through the view again, not through `stageList`, so
            // requireView throws if the dialog outlives the fragment's view.
            val pi = requireView().findViewById<RecyclerView>(R.id.stage_list)
            pi.scrollToPosition(0)
            progressBar.progress = 0
            progressText.text = getString(
                2131951618,
                decodeString("", "")
            )
        }
    }
}
