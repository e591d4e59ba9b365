package ralrerio.dumbbellapp.homeworkout.ui.fragment.workoutcard

import android.content.Context
import app.util2.CodeLabelHelper
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.data.WorkoutCardOrderConfig
import reorder.ReorderItem

/**
 * The saved order of the workout cards ([AppSp.workoutCardOrderConfig], the default order when none
 * is saved) as rows of the order list: the two group titles and the cards under them.
 */
object WorkoutCardOrderStore {

    /** The rows in the saved order. */
    fun load(context: Context): List<ReorderItem> {
        val orderList = AppSp.workoutCardOrderConfig?.orderList
            ?: WorkoutCardOrderConfig.createDefault().orderList
        val items = ArrayList<ReorderItem>()
        for (id in orderList) {
            when (id) {
                WorkoutCardOrderConfig.GROUP_BELL_TITLE ->
                    items.add(ReorderItem(id, context.getString(2131952031), 1))
                WorkoutCardOrderConfig.GROUP_NO_BELL_TITLE ->
                    items.add(ReorderItem(id, context.getString(2131951774), 1))
                else ->
                    items.add(ReorderItem(id, CodeLabelHelper.getStatusLabel(context, id), 0))
            }
        }
        return items
    }

    /** Saves the order of [items] (titles and cards) as the new card order. */
    fun save(context: Context, items: List<ReorderItem>) {
        val config = WorkoutCardOrderConfig()
        config.orderList = items.map { it.id }.toMutableList()
        AppSp.workoutCardOrderConfig = config
    }
}
