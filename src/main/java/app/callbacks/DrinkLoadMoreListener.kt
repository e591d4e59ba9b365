package app.callbacks

import app.ui.listeners.ViewActionFunction
import com.chad.library.adapter.base.BaseQuickAdapter
import org.jetbrains.anko.doAsync
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity

/**
 * Load-more of the drink history list: loads the next week of records off the main thread
 * (ViewActionFunction mode 0), which appends them to the adapter on the main thread.
 */
class DrinkLoadMoreListener(private val activity: DrinkDetailActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        activity.doAsync {
            ViewActionFunction(activity, 0).invoke(this)
        }
    }
}
