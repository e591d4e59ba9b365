/*
 * Handles debug and popup clicks chosen by actionType, casting the stored action object to each
 * branch's type. Branch 2 logs the stored video file size for every item in the debug exercise
 * list. The last branch opens the workout editor for the instruction screen and then closes the
 * popup.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import config.AppConfig
import auth.Logger2 as LogUtil
import app.params.decodeString
import app.workout.ui3.ExercisePopup
import app.util.CommonUtils
import app.video.cache.VideoStorePaths
import com.inmobi.media.A3_2
import com.inmobi.media.Xg_2
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import java.util.HashMap
import java.util.TreeMap

class DebugClickListener(@JvmField val action: Any, @JvmField val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> A3_2.a(action as A3_2, v)
            1 -> Xg_2.c(action as (View) -> Unit, v)
            2 -> {
                // Keyed by action id, so a repeated id keeps only the size of its last item.
                val sizes = HashMap<Int, Long>()
                val activity = action as DebugAllExerciseActivity
                val data = activity.adapter.data
                for (vo in data) {
                    // The path depends on AppConfig.isMale, so sizes are for the currently
                    // configured variant, and File.length gives 0 for a file that does not exist.
                    val file = VideoStorePaths.getVideoFile(
                        activity,
                        vo.actionId.toString(),
                        AppConfig.isMale
                    )
                    sizes[vo.actionId] = file.length()
                }
                // Copying into a TreeMap sorts the output by action id, for example {3=1024, 7=0}.
                LogUtil.log(TreeMap(sizes).toString())
            }
            else -> (action as ExercisePopup).let {
                val listener = it.instructionListener
                // With no listener nothing is launched, but the popup is still dismissed below.
                if (listener != null) {
                    val activity: MyWorkoutInstructionActivity = listener.activity
                    val intent = Intent(activity, MyWorkoutEditActivity::class.java)
                    intent.putExtra(decodeString("", ""), 0)
                    intent.putExtra(decodeString("", ""), activity.workoutId)
                    intent.putExtra(decodeString("", ""), activity.workoutType)
                    // Launching through the activity's own launcher sends the editor's result back
                    // to that activity.
                    activity.editLauncher.launch(intent)
                }
                it.popupWindow.dismiss()
            }
        }
    }
}
