/*
 * Wraps an action row together with the time and action id it had when it was wrapped. This lets
 * an edit compare the row's current values with its starting ones. Equality and the hash both use
 * the row and these two saved values.
 */
package app.tables

import androidx.lifecycle.data.vo.ActionListVo
import app.params.decodeString

data class ActionEntry(
    val action: ActionListVo,
    val time: Int,
    val actionId: Int,
) {
    /** The time and action id the row started from (the edit screen's names). */
    val originalTime: Int get() = time
    val originalActionId: Int get() = actionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionEntry) return false

        // Rows are compared with their own equals, so two entries match only when their rows match
        // as well as their saved values.
        if (action != other.action) return false
        if (time != other.time) return false
        return actionId == other.actionId
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + time
        result = 31 * result + actionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "${decodeString("", "")}$action${decodeString("", "")}$time${decodeString("", "")}$actionId${decodeString("", "")}"
    }
}
