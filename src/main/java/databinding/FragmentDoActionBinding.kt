package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/** Views of the exercise page found by [app.exercise.ui.PlayViewBinder], in the order it finds them. */
class FragmentDoActionBinding(
    val firstView: View,
    val firstFrame: FrameLayout,
    val secondFrame: FrameLayout,
    val labelText: TextView,
    val secondView: View,
    val thirdView: View,
    val thirdFrame: FrameLayout,
    val fourthView: View,
    val fifthView: View,
    val sixthView: View,
    val seventhView: View
)
