/*
 * Feeds one page of week entries into DrinkDetailActivity's adapter: a non-empty page is appended
 * and load-more is marked complete, while an empty page ends load-more.
 */
package app.ui.listeners

import androidx.room.data.model.WeekWorkoutsInfo
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity

class DrinkListUpdater2(
    private val activity: DrinkDetailActivity,
    private val items: ArrayList<WeekWorkoutsInfo>
) : Function1<DrinkDetailActivity, Unit> {
    override fun invoke(p1: DrinkDetailActivity) {
        try {
            if (items.size > 0) {
                activity.getAdapter().addData(items)
                activity.getAdapter().loadMoreComplete()
            } else {
                activity.getAdapter().loadMoreEnd(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
