/*
 * Replaces the activity's adapter data with a fixed item list when invoked, scrolling back to the
 * top first and refreshing the empty view last.
 */
package app.ui.listeners

import androidx.room.data.model.WeekWorkoutsInfo
import app.callbacks.DrinkLoadMoreListener
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity

class DrinkListUpdater(private val activity: DrinkDetailActivity, private val items: ArrayList<WeekWorkoutsInfo>) :
    (DrinkDetailActivity) -> Unit {
    override fun invoke(owner: DrinkDetailActivity) {
        val userList = items
        try {
            activity.recyclerView.scrollToPosition(0)
            // Paging is switched on only for five or more items; four items, for example, are
            // shown without a load-more listener.
            if (userList.size >= 5) {
                activity.getAdapter().setEnableLoadMore(true)
                activity.getAdapter().setOnLoadMoreListener(DrinkLoadMoreListener(activity), activity.recyclerView)
            }
            activity.getAdapter().setNewData(userList)
            activity.updateEmptyView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
