package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup

/** Views of the feedback screen that the screen uses after binding. */
class FeedbackBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val chipGroup: ChipGroup,
    @JvmField val editText: AppCompatEditText,
    @JvmField val closeButton: AppCompatImageView,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val divider: View,
    @JvmField val submitButton: AppCompatTextView,
) {
    /** The views under the names the submit and keyboard callbacks use. */
    @JvmField
    val anchorView: View = root

    @JvmField
    val feedbackInput: AppCompatEditText = editText

    @JvmField
    val sendButton: View = submitButton

    @JvmField
    val contentView: View = contentLayout

    @JvmField
    val keyboardSpacer: View = divider
}
