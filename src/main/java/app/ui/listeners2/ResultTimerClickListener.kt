/*
 * Turns one click into one of two actions picked by kind: 0 asks a ResultAdapter's listener to
 * dismiss, and any other value toggles a WorkoutCardSelectFragment's first card using its card1
 * background, icon and label.
 */
package app.ui.listeners2

import android.view.View
import app.exercise.ui.WorkoutCardSelectFragment
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.ui.adapter.ResultAdapter

class ResultTimerClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as ResultAdapter).resultListener?.onDismiss()
            else -> (target as WorkoutCardSelectFragment).toggleCardSelection(
                200000L,
                200100L,
                target.card1Background,
                target.card1Icon,
                target.card1Label,
                decodeString("", ""),
            )
        }
    }
}
