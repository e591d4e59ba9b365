package plan

import android.content.Context
import androidx.lifecycle.data.vo.DayVo
import app.action.DayListCache

/** The days of a plan, each with its list of actions (an empty list is a rest day). */
object PlanRepository {
    @JvmStatic
    fun getDays(context: Context?, planId: Long, isSingleMuscle: Boolean): ArrayList<DayVo> =
        DayListCache.loadDayVos(context, planId, isSingleMuscle)
}
