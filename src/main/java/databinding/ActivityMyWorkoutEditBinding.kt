package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of the workout edit screen that it uses after binding. */
class ActivityMyWorkoutEditBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val cancelLayout: LinearLayout,
    @JvmField val saveLayout: LinearLayout,
    @JvmField val contentLayout: FrameLayout,
    @JvmField val mainLayout: ConstraintLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val titleTextView: TextView,
)
