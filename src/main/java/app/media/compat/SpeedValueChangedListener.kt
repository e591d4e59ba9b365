package app.media.compat

import androidx.appcompat.widget.picker.NumberPickerView
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoSpeedActivity

/**
 * The speed picker of the video speed screen: plays the preview at the picked speed and keeps
 * the pick in the screen's intent ([VideoSpeedActivity.EXTRA_CURRENT_SPEED]) until it is saved.
 */
class SpeedValueChangedListener(
    private val activity: VideoSpeedActivity,
    private val speeds: FloatArray
) : NumberPickerView.OnValueChangeListener {
    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        val speed = speeds.getOrNull(newVal) ?: return
        activity.intent.putExtra(VideoSpeedActivity.EXTRA_CURRENT_SPEED, speed)
        activity.binding.content.playView.setPlaySpeed(speed)
    }
}
