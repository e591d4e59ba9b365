package history

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the workout history list. Its type picks the row's layout: 0 a workout (not the
 * week's last), 1 a month title, 2 a week summary, 3 the week's last workout.
 */
abstract class HistoryItem(private val type: Int) : MultiItemEntity {
    override fun getItemType(): Int = type
}
