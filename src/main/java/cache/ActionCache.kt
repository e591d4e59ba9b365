package cache

import androidx.lifecycle.data.vo.ActionListVo

/**
 * Actions shared by the user-plan screens while a plan is put together or edited: the plan's
 * current list, the action picked for preview, and the actions added from the preview.
 */
object ActionCache {
    /** The list of the plan being edited, in order. */
    @JvmStatic
    val actions: ArrayList<ActionListVo> = ArrayList()

    /** Where the preview adds actions: the same list as [actions]. */
    @JvmStatic
    val planActions: ArrayList<ActionListVo> = actions

    /** The action opened in the preview; null when a new action is being added. */
    @JvmStatic
    var selectedAction: ActionListVo? = null
}
