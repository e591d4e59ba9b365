package app.support

import android.app.Activity
import android.content.Context
import android.widget.TextView

/** The reasons a user can pick on the feedback sheet of an exercise, shown as chips. */
object FeedbackHelper {

    /** The text of a reason the user has not written. */
    const val EMPTY_TEXT = ""

    /** The label of the reason chip [menuId] on the page shown in [context] (an activity); empty when not found. */
    @JvmStatic
    fun getStringForMenuId(menuId: Int, context: Context): String {
        val chip = (context as? Activity)?.findViewById<TextView>(menuId) ?: return EMPTY_TEXT
        return chip.text?.toString() ?: EMPTY_TEXT
    }
}
