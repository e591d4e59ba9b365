package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Picks the workout level offset (-10, -5, 0, 5, 10, shown with the labels of
 * R.array.coach_level_display) from the exercise popup of the workout instruction screen.
 * [current] is the stored offset (checked in the list), [title] the dialog's title; the picked
 * offset goes to the listener given to [show].
 */
class SelectionDialog(
    private val context: Context,
    private val current: Int,
    private val title: String?,
    private val cancelable: Boolean
) {
    fun interface ResultListener {
        fun onSelected(value: Int)
    }

    fun show(listener: ResultListener) {
        val labels = context.resources.getStringArray(R.array.coach_level_display)
        val checked = LEVELS.indexOf(current).let { if (it < 0) LEVELS.indexOf(0) else it }
        val builder = AlertDialog.Builder(context)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                dialog.dismiss()
                if (which in LEVELS.indices && which < labels.size) {
                    listener.onSelected(LEVELS[which])
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(cancelable)
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        builder.show()
    }

    companion object {
        val LEVELS = intArrayOf(-10, -5, 0, 5, 10)
    }
}
