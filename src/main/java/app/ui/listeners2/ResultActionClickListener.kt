/*
 * Turns one click into one of four actions picked by kind, casting target to the type that kind
 * needs: 0 asks a ResultAdapter's listener to refresh, 1 toggles a WorkoutCardSelectFragment's
 * second card, 2 saves a DailySettingActivity's settings, and any other value reflectively calls
 * StyledPlayerControlView's onFullScreenButtonClicked with the clicked view.
 */
package app.ui.listeners2

import android.app.dly.DailySettingActivity
import android.view.View
import app.exercise.ui.WorkoutCardSelectFragment
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.ui.adapter.ResultAdapter

class ResultActionClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A target whose type does not match kind throws ClassCastException at the cast.
        when (kind) {
            0 -> (target as ResultAdapter).resultListener?.onRefresh()
            1 -> (target as WorkoutCardSelectFragment).toggleCardSelection(
                77L,
                77L,
                target.card2Background,
                target.card2Icon,
                target.card2Label,
                decodeString("", ""),
            )

            2 -> {
                (target as DailySettingActivity).saveSettings()
            }

            else -> com.google.android.exoplayer2.ui.StyledPlayerControlView::class.java.getDeclaredMethod("onFullScreenButtonClicked", View::class.java).apply { isAccessible = true }.invoke(target as com.google.android.exoplayer2.ui.StyledPlayerControlView, v) // private in the library
        }
    }
}
