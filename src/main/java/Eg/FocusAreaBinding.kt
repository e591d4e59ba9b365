package Eg

import android.view.View
import android.widget.FrameLayout
import com.nex3z.flowlayout.FlowLayout

// Views of focus_area that FocusAreaView uses after binding.
class FocusAreaBinding(
    val majorLayout: FrameLayout,
    val minorLayout: FrameLayout,
    val bottomView: View,
    val flowLayout: FlowLayout
)
