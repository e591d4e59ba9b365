package androidx.lifecycle.data.vo

import java.io.Serializable

/** One day of a plan: its actions; an empty list is a rest day. */
class DayVo(dayList: ArrayList<ActionListVo> = ArrayList()) : Serializable {
    @JvmField
    var dayList: ArrayList<ActionListVo> = dayList

    val isRestDay: Boolean
        get() = dayList.isEmpty()

    companion object {
        private const val serialVersionUID = 1L
    }
}
