package workoutedit

import androidx.lifecycle.data.vo.ActionListVo

/**
 * One row of the workout editor: the action being edited, and the time and action id it had
 * when editing began (rows whose values differ from these are shown as changed).
 */
class EditActionItem(
    var action: ActionListVo,
    var originalTime: Int,
    var originalActionId: Int
)
