package androidx.lifecycle.data.vo

import java.io.Serializable

/**
 * One action of a workout: which exercise, how long or how many times ([time] in [unit]) and
 * the rest after it; the last and original values are kept when the user edits or replaces it.
 */
class ActionListVo : Serializable {
    @JvmField
    var actionId: Int = 0

    @JvmField
    var time: Int = 0

    @JvmField
    var unit: String = ""

    @JvmField
    var rest: Int = 0

    /** The action this one replaced, or 0. */
    @JvmField
    var srcActionId: Int = 0

    @JvmField
    var lastTime: Int = 0

    @JvmField
    var lastUnit: String = ""

    @JvmField
    var originalUnit: String = ""

    /** The kind of action (0 a plain exercise). */
    @JvmField
    var actype: Int = 0

    override fun toString(): String =
        "ActionListVo(actionId=$actionId, time=$time, unit=$unit, rest=$rest, srcActionId=$srcActionId)"

    companion object {
        private const val serialVersionUID = 1L
    }
}
