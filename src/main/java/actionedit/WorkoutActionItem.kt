package actionedit

import androidx.lifecycle.data.vo.ActionListVo
import app.workout.ui3.StyledText

/**
 * A candidate action of the replace screen: the [action], the first letter of its name that
 * groups it in the list ([letter], empty when not grouped by letter), its name with the search
 * matches highlighted ([text], null when not searched) and the string of its badge ([labelRes],
 * 0 for none: easier, harder or similar).
 */
data class WorkoutActionItem(
    @JvmField var action: ActionListVo,
    @JvmField val letter: String,
    @JvmField val text: StyledText?,
    @JvmField var labelRes: Int
) : CandidateItem {

    /** The action (the name the list's binder uses). */
    val actionListVo: ActionListVo
        get() = action

    /** The highlighted name (the name the list's binder uses). */
    val styledText: StyledText?
        get() = text

    /** The badge string (the name the list's binder uses). */
    val textRes: Int
        get() = labelRes
}
