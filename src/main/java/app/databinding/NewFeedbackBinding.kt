package app.databinding

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.nex3z.flowlayout.FlowLayout

/** Views of the feedback screen (layout new_feedback_activity), as its binder finds them. */
class NewFeedbackBinding(
    @JvmField val submitButton: TextView,
    @JvmField val cardView: CardView,
    @JvmField val tagLayout: FlowLayout,
    @JvmField val frameLayout: FrameLayout,
    @JvmField val contentInput: EditText,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val scrollView: NestedScrollView,
    /** Shows the tags the user has picked; hidden while none is picked. */
    @JvmField val selectedTagsText: TextView,
    @JvmField val upperView: View,
    @JvmField val scrollAnchor: View,
    @JvmField val lowerView: View,
) {
    /** The feedback text input, under the name the touch listener uses. */
    @JvmField
    val inputView: EditText = contentInput

    val root: ConstraintLayout get() = rootLayout
}
