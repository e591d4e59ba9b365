package debughelper

import androidx.lifecycle.data.vo.ActionListVo

/**
 * Orders the actions of a debug download by action id, lowest first (as the other version of the
 * screen sorts them: sortedBy { it.actionId }, and ActionIdComparator).
 */
class ActionListComparator : Comparator<ActionListVo> {
    override fun compare(o1: ActionListVo, o2: ActionListVo): Int = o1.actionId.compareTo(o2.actionId)
}
