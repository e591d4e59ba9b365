package ralrerio.dumbbellapp.homeworkout.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.process.view.ProgressLayout

/**
 * The pause button of the exercise page: a [ProgressLayout] whose fill shows how far the current
 * action is, advancing with the action's seconds (or the video's speed).
 */
class BtnProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressLayout(context, attrs, defStyleAttr)
