package app.ui.listeners

import app.callbacks.DrinkLoadMoreListener
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity

class DrinkListUpdater(private val activity: DrinkDetailActivity, private val items: ArrayList<Any?>) :
    (DrinkDetailActivity) -> Unit {
    override fun invoke(owner: DrinkDetailActivity) {
        val userList = items
        try {
            activity.recyclerView.m0(0)
            if (userList.size >= 5) {
                activity.adapter.setEnableLoadMore(true)
                activity.adapter.setOnLoadMoreListener(DrinkLoadMoreListener(activity), activity.recyclerView)
            }
            activity.adapter.setNewData(userList)
            activity.updateEmptyView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
