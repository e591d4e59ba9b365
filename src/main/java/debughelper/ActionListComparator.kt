package debughelper

import androidx.lifecycle.data.vo.ActionListVo

/**
 * Orders the actions of a debug download: newest actions (highest id) first, so the files most
 * likely missing are fetched first.
 */
class ActionListComparator : Comparator<ActionListVo> {
    override fun compare(o1: ActionListVo, o2: ActionListVo): Int = o2.actionId.compareTo(o1.actionId)
}
