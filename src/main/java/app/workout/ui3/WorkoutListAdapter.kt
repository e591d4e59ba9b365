/*
 * Binds WorkoutData rows into item_workout_list views. Each row shows a level icon and level text
 * for items whose id passes CommonUtils.isSupportedVersion and the plain name for the rest. Each
 * row also marks whether its workoutId equals the id supplied lazily by SourceSupplier.
 */
package app.workout.ui3

import app.dispatch.SourceSupplier
import app.util.CommonUtils
import app.workout.WorkoutData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ralrerio.dumbbellapp.homeworkout.R

/**
 * The workout list adapter
 */
class WorkoutListAdapter(
    data: List<WorkoutData>, val selectedId: Long
) : BaseQuickAdapter<WorkoutData, BaseViewHolder>(R.layout.item_workout_list, data) {

    val workoutList: List<WorkoutData> = data

    /**
     * Computed once, on first bind, and then compared with every row's workoutId.
     */
    private val selectedIdLazy = lazy(SourceSupplier(this, 3))

    override fun convert(helper: BaseViewHolder, item: WorkoutData) {
        val supported = CommonUtils.isSupportedVersion(item.workoutId)
        // Icon visibility follows the supported check, and the action view's visibility follows
        // whether this row is the selected workout.
        helper.setGone(R.id.iv_icon, supported)
        helper.setGone(R.id.tv_action, selectedIdLazy.value == item.workoutId)

        val name = if (supported) {
            item.levelString
        } else {
            item.name
        }
        // Only level types 1 to 3 set an image; any other value sets no icon image.
        when (item.levelType) {
            1 -> {
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_level_1)
            }
            2 -> {
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_level_2)
            }
            3 -> {
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_level_3)
            }
        }

        helper.setText(R.id.tv_title, name)
        // Minutes are formatted through the x_mins string resource.
        helper.setText(R.id.tv_time, mContext.getString(R.string.x_mins, item.minute))
    }
}
