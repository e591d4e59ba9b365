package app.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zaldadex.workout.framework.model.VideoSpeedData
import com.zaldadex.workout.framework.model.VideoSpeedItemData
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoSpeedActivity

/** Click listeners merged into one class; [id] selects the one to run. */
class ActionClickListener(@JvmField val target: Any, @JvmField val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            1 -> {
                // The video speed screen's save button: keep the picked speed for the exercise
                // and hand it back to the workout page.
                val activity = target as VideoSpeedActivity
                val actionId = activity.initialSpeedIndex
                val speed = activity.intent.getFloatExtra(
                    VideoSpeedActivity.EXTRA_CURRENT_SPEED,
                    VideoSpeedHelper.getSpeedById(actionId)
                )
                val speeds = LinkedHashMap(VideoSpeedHelper.cacheSpeedData?.speedMap ?: emptyMap())
                speeds[actionId] = VideoSpeedItemData(actionId, speed, System.currentTimeMillis())
                val data = VideoSpeedData(speeds)
                VideoSpeedHelper.VideoSpeedSp.speedData = data
                VideoSpeedHelper.cacheSpeedData = data
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(VideoSpeedActivity.EXTRA_CURRENT_SPEED, speed)
                )
                activity.onBackPressed()
            }
            2 -> {
                // The weight page's unit row: a tap flips the unit switch.
                (target as androidx.fragment.app.Fragment).view
                    ?.findViewById<android.widget.CompoundButton>(ralrerio.dumbbellapp.homeworkout.R.id.weight_unit_switch)
                    ?.toggle()
            }
            // The daily drink card's tap area: drink a cup (or turn the water plan on).
            4 -> (target as ralrerio.dumbbellapp.homeworkout.view.DailyDrinkView).onDrinkClicked()
        }
    }
}
