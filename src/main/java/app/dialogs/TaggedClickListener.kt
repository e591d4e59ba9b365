/*
 * Counterpart of ActionClickListener2: kind picks the action and target is cast to match, with 0
 * cancelling a FirstWorkoutDialog, 1 toggling card 3 of a WorkoutCardSelectFragment, and any other
 * kind acting on an ExercisePlayFragment.
 */
package app.dialogs

import android.view.View
import app.exercise.ui.ExercisePlayFragment
import app.exercise.ui.WorkoutCardSelectFragment
import app.params.decodeString
import app.settings.DismissActionListener
import app.support.WorkoutAppList

/**
 * 作用：处理响应点击事件。
 */
class TaggedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as FirstWorkoutDialog).cancelAndDismiss()
            }

            1 -> {
                val fragment = target as WorkoutCardSelectFragment
                fragment.toggleCardSelection(
                    78L,
                    78L,
                    fragment.card3Background,
                    fragment.card3Icon,
                    fragment.card3Label,
                    decodeString("", "")
                )
            }
            else -> {
                val fragment = target as ExercisePlayFragment
                val fav = fragment.currentFavorite
                // With a favourite app set, it is launched and recorded; otherwise playback is
                // marked paused and stopped before the music app picker opens, and that picker's
                // dismissal is handed to DismissActionListener with kind 1.
                if (fav != null) {
                    WorkoutAppList.launchAppAndRecord(fragment.requireContext(), fav)
                } else {
                    fragment.setActionPaused(true)
                    fragment.getExercisePlayView().pause()
                    PickerDialogs((fragment.requireContext()))
                        .showMusicAppDialog()
                        .setOnDismissListener(DismissActionListener(fragment, 1))
                }
            }
        }
    }
}
