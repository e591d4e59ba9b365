package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Views of the workout card order screen (activity_workout_card_order) that the screen uses. */
class ActivityWorkoutCardOrderBinding(
    @JvmField val divider: View,
    @JvmField val saveLayout: LinearLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val saveButton: TextView
)
