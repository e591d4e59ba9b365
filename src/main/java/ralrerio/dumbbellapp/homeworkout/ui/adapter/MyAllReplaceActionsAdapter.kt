/*
 * Adapter for ActionListVo items shown in InstructionViewHolder rows, built with layout id 0 and a
 * protected constructor, and also registered as a LifecycleObserver; creating a default holder is
 * left to the base adapter.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.LifecycleObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.InstructionViewHolder

class MyAllReplaceActionsAdapter protected constructor() :
    BaseQuickAdapter<ActionListVo, InstructionViewHolder>(0),
    LifecycleObserver {

    override fun convert(helper: InstructionViewHolder, item: ActionListVo?) {
        item ?: return
        throw NullPointerException()
    }

    /**
     * Delegates holder creation to the base adapter and uses !! so a null holder fails here rather
     * than reaching callers.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)
        return viewHolder!!
    }
}
