package workoutedit

import androidx.lifecycle.data.vo.ActionListVo

/** Copies of workout actions and the editor rows built from them. */
object ActionItems {

    /** A field-by-field copy, so edits to the copy leave the original untouched. */
    @JvmStatic
    fun copyAction(action: ActionListVo): ActionListVo {
        val copy = ActionListVo()
        copy.actionId = action.actionId
        copy.time = action.time
        copy.unit = action.unit
        copy.rest = action.rest
        copy.srcActionId = action.srcActionId
        copy.lastTime = action.lastTime
        copy.lastUnit = action.lastUnit
        copy.originalUnit = action.originalUnit
        copy.actype = action.actype
        return copy
    }

    /** One editor row per action, remembering its current time and action id as the originals. */
    @JvmStatic
    fun toEditItems(actions: List<ActionListVo>): MutableList<EditActionItem> =
        actions.mapTo(ArrayList()) { EditActionItem(it, it.time, it.actionId) }
}
