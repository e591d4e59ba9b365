package listener

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.support.GenderSettings
import app.video.cache.VideoStorePaths
import auth.Logger2
import com.zaldadex.workout.debuglab.DebugAllExerciseAdapter
import ralrerio.dumbbellapp.homeworkout.R
import java.util.TreeMap

/**
 * Clicks of the debug screens, chosen by [type]:
 * 2: logs the size of every listed action's video file (by action id) of the debug exercise list
 * screen [target].
 */
class DebugClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            2 -> {
                val activity = target as Activity
                val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter
                    as? DebugAllExerciseAdapter ?: return
                val sizes = TreeMap<Int, Long>()
                for (vo in adapter.data) {
                    val file = VideoStorePaths.getVideoFile(activity, vo.actionId.toString(), GenderSettings.stateOf())
                    sizes[vo.actionId] = file.length()
                }
                Logger2.log(sizes.toString())
            }
            else -> throw IllegalArgumentException("unknown click type $type")
        }
    }
}
