package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

/** Views of the workout instruction screen that it uses after binding. */
class WorkoutInstructionBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val frameLayout: FrameLayout,
    @JvmField val secondFrameLayout: FrameLayout,
    @JvmField val thirdFrameLayout: FrameLayout,
    @JvmField val rootLayout: RelativeLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val countText: TextView,
    @JvmField val instructionView: View,
)
