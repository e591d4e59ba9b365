package c8

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylalor.workouthelper.utils.MyPlanDataHelper
import com.cylalor.workouthelper.vo.MyTrainingPlan
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Rename and delete of one row of the user's plan list: changes the stored plan and the row.
 */
class TrainingEditAction(
    private val adapter: BaseQuickAdapter<MyTrainingPlan, *>,
    private val plan: MyTrainingPlan,
    private val position: Int
) {

    /** Asks for a new name; a non-empty one is stored with the plan and shown in the row. */
    fun rename() {
        val context = adapter.recyclerViewContext() ?: return
        val input = EditText(context)
        input.setSingleLine(true)
        input.setText(plan.name)
        input.setSelection(input.text.length)
        AlertDialog.Builder(context)
            .setTitle(R.string.my_plan_name_hint)
            .setView(input)
            .setPositiveButton(R.string.dsb_save) { _: DialogInterface, _: Int ->
                val name = input.text.toString().trim()
                if (name.isNotEmpty()) {
                    // The stored copy is changed, so the plan's actions stay as stored.
                    val stored = MyPlanDataHelper.getMyTrainingPlanById(plan.id) ?: plan
                    stored.name = name
                    stored.updateTime = System.currentTimeMillis()
                    MyPlanDataHelper.saveMyTrainingPlan(stored)
                    plan.name = name
                    plan.updateTime = stored.updateTime
                    adapter.refreshNotifyItemChanged(position)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Removes the plan from the store and its row from the list. */
    fun delete() {
        MyPlanDataHelper.deleteMyTrainingPlan(plan.id)
        val index = adapter.data.indexOf(plan)
        if (index >= 0) {
            adapter.remove(index)
        } else if (position in 0 until adapter.data.size) {
            adapter.remove(position)
        }
    }

    private fun BaseQuickAdapter<MyTrainingPlan, *>.recyclerViewContext() =
        getRecyclerView()?.context
}
