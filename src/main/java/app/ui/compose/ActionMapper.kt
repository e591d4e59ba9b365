/*
 * Converts one argument into a result chosen by kindId: an epoch-day string, a negated Int, an
 * action id string, a one-way flag update or semantics labels. The last two return Unit, and an
 * argument of the wrong type throws ClassCastException.
 */
package app.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import app.exercise.ui.MainTabsFragment
import actionedit.WorkoutActionItem as ReplaceActionItem
import java.time.LocalDate

class ActionMapper(private val kindId: Int) : (Any) -> Any {
    override operator fun invoke(arg: Any): Any {
        return when (this.kindId) {
            0 -> (arg as LocalDate).toEpochDay().toString()
            1 -> -(arg as Int)
            2 -> (arg as ReplaceActionItem).action.actionId.toString()
            3 -> {
                // Only true sets the flag; false leaves it unchanged.
                if (arg as Boolean) MainTabsFragment.rateShown = true
                Unit
            }
            else -> {
                (arg as SemanticsPropertyReceiver).apply {
                    contentDescription = "custom_timer_container"
                    testTag = "custom_timer_container"
                }
                Unit
            }
        }
    }
}
