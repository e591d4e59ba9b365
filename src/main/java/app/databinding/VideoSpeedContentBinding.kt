package app.databinding

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.picker.NumberPickerView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldadex.exercisevideodownloader.ExercisePlayView

/** The speed panel of the video speed screen: the preview, the two buttons and the speed picker. */
class VideoSpeedContentBinding(
    @JvmField val playView: ExercisePlayView,
    @JvmField val leftButton: AppCompatTextView,
    @JvmField val rightButton: AppCompatTextView,
    @JvmField val panel: ConstraintLayout,
    @JvmField val speedPicker: NumberPickerView,
    @JvmField val title: AppCompatTextView
) {
    fun getRoot(): ConstraintLayout = panel
}
