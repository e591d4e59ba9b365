/*
 * Loads and memoizes the day lists of bundled workout plans, keyed by plan id, so a plan's JSON
 * asset is read again only until a parse succeeds.
 */
package app.action

import android.content.Context
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.DayVo
import config.AppConfig
import app.plan.DayVoParser
import app.util.CommonUtils
import java.util.concurrent.ConcurrentHashMap

object DayListCache {
    val dayCache = ConcurrentHashMap<Long, ArrayList<DayVo>>()

    /** The same map as [dayCache]. */
    val cache: ConcurrentHashMap<Long, ArrayList<DayVo>>
        get() = dayCache

    /**
     * A cached list is returned as is, so isSingleMuscle only matters on a plan's first successful
     * load. A null context, or an id missing from AppConfig.planPaths, yields a fresh empty list
     * that is not cached. A read or parse failure is printed and caches nothing, so the next call
     * retries.
     */
    fun loadDayVos(context: Context?, tPlanId: Long, isSingleMuscle: Boolean): ArrayList<DayVo> {
        if (context == null) {
            return arrayListOf()
        }

        if (dayCache.containsKey(tPlanId)) {
            return dayCache[tPlanId] ?: arrayListOf()
        }
        if (!AppConfig.planPaths.containsKey(tPlanId)) {
            return arrayListOf()
        }
        try {
            val str = CommonUtils.readAllJson(context.assets, AppConfig.planPaths[tPlanId]!!)
            dayCache[tPlanId] = DayVoParser.parse(str, isSingleMuscle)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return dayCache[tPlanId] ?: arrayListOf()
    }

    /** The same as [loadDayVos]. */
    fun getDays(context: Context?, tPlanId: Long, isSingleMuscle: Boolean): ArrayList<DayVo> =
        loadDayVos(context, tPlanId, isSingleMuscle)

    /** The actions of day [day] of bundled plan [tPlanId]; an empty list for a rest day or an unknown plan. */
    fun getActions(day: Int, tPlanId: Long): List<ActionListVo> = getDayList(day, tPlanId) ?: emptyList()

    /**
     * weekPos 7 on a seven-day plan, or any negative value, returns null. The plan is loaded with
     * isSingleMuscle false unless it is already cached.
     */
    fun getDayList(weekPos: Int, tPlanId: Long): ArrayList<ActionListVo>? {
        val len = loadDayVos(AppConfig.app, tPlanId, false)
        if (len.size > weekPos && weekPos >= 0) {
            return len[weekPos].dayList
        }
        return null
    }

}
