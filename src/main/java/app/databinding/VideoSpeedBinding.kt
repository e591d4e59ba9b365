package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The video speed screen: its speed panel ([content]), the root layout and the dimming mask. */
class VideoSpeedBinding(
    @JvmField val content: VideoSpeedContentBinding,
    @JvmField val root: ConstraintLayout,
    @JvmField val maskView: View
) {
    fun getRoot(): ConstraintLayout = root
}
