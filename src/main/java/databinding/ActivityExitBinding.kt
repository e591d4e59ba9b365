package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of the exit screen (activity_exit) that the screen uses after binding. */
class ActivityExitBinding(
    @JvmField val exitLayout: ConstraintLayout,
    @JvmField val exitRetainLayout: LinearLayout,
    @JvmField val tvPositive: TextView,
    @JvmField val tvProgress: TextView,
    @JvmField val tvEncourage: AppCompatTextView,
    @JvmField val tvTitle: View,
    @JvmField val tvExtra: TextView,
    @JvmField val tvStop: TextView,
    @JvmField val tvContent: View,
    @JvmField val viewDivider: View,
)
