/*
 * Builds workouts from a custom plan, a saved action list or a default day list, and keeps them in
 * a concurrent map keyed by day and workout id. For a non-negative dayId, loadWorkout reads saved
 * JSON first and falls back to the default day list with multiplier adjustments. It then applies
 * the stored time and rest percentages to whichever list it found. getWorkout returns a map entry
 * when present and otherwise loads one, and removeWorkout drops an entry by the same key.
 */
package app.workout.cache

import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.helper.utils.ParameterizedTypeImpl
import app.action.DayListCache
import app.action.WorkoutBuilder
import app.params.resolveString
import app.tables.ActionListStore
import app.tables.WorkoutAdjustments
import app.workout.adjust.WorkoutAdjustStore
import app.workout.adjust.clampTime
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import auth.Logger2
import org.json.JSONArray
import plan.MyPlanStore
import text.StringBuilders

/**
 * 动作信息内存缓存
 */
object WorkoutCache {

    @JvmField
    val cache = ConcurrentHashMap<String, WorkoutVo>()


    fun getWorkout(workoutId: Int, dayId: Long): WorkoutVo {
        // The key is dayId, then the resolved separator, then workoutId. removeWorkout must build
        // it the same way.
        val key = dayId.toString() + resolveString("", "") + workoutId
        var data = cache[key]
        if (data == null) {
            // The !! throws if buildWorkout returns null.
            data = loadWorkout(workoutId, dayId)!!
        }
        return data
    }

    @Suppress("UNCHECKED_CAST")
    fun loadWorkout(workoutId: Int, dayId: Long): WorkoutVo? {
        // 1. 获取动作列表
        val list = if (dayId < 0) {
            // A negative dayId reads actions from MyPlanStore, and a missing plan gives an empty
            // list.
            MyPlanStore.getPlan(dayId)?.actions ?: arrayListOf()
        } else {
            // A missing key reads as an empty string, which skips parsing.
            val json = ActionListStore.prefs.getString(ActionListStore.actionListKey(workoutId, dayId), "")
            val dbData: List<ActionListVo> = if (json.isNotEmpty()) {
                try {
                    val array = JSONArray(json)
                    val parsed = ArrayList<ActionListVo>()
                    for (index in 0 until array.length()) {
                        // Entries that are not objects are skipped. Missing fields take the optInt
                        // and optString defaults, 0 or an empty string.
                        val item = array.optJSONObject(index)
                        if (item != null) {
                            val vo = ActionListVo()
                            vo.actionId = item.optInt(resolveString("", ""))
                            vo.time = item.optInt(resolveString("", ""))
                            vo.unit = item.optString(resolveString("", ""))
                            vo.rest = item.optInt(resolveString("", ""))
                            vo.srcActionId = item.optInt(resolveString("", ""))
                            parsed.add(vo)
                        }
                    }
                    parsed
                } catch (e: Throwable) {
                    // Any parse failure discards the whole saved list, so the default day list is
                    // used instead.
                    Logger2.error(e)
                    emptyList()
                }
            } else {
                emptyList()
            }

            // 2. 没有保存的列表时使用默认动作列表
            val finalList: List<ActionListVo>? = if (dbData.isNotEmpty()) {
                dbData
            } else {
                val dayList = DayListCache.getDayList(workoutId, dayId)

                if (dayList != null) {
                    // A Gson round trip gives a deep copy, so the time changes below leave the
                    // list from DayListCache untouched. If the copy fails, the original list is
                    // adjusted in place.
                    val dayListClone = try {
                        val gson = Gson()
                        gson.fromJson<List<ActionListVo>>(gson.toJson(dayList), ParameterizedTypeImpl(ActionListVo::class.java))
                    } catch (e: Throwable) {
                        dayList
                    }

                    dayListClone.forEach {
                        // Only actions whose ids are in multiplierIds get their time passed
                        // through adjustValue.
                        if (WorkoutAdjustments.multiplierIds.contains(it.actionId)) {
                            it.time = WorkoutAdjustments.adjustValue(it.time, it.actionId)
                        }
                    }

                    dayListClone
                } else {
                    null
                }
            }

            // 3. 应用自定义调节系数
            if (!finalList.isNullOrEmpty()) {
                val adjustStore = WorkoutAdjustStore.instance
                val builder = StringBuilder()
                builder.append(dayId)
                StringBuilders.appendInt(workoutId, "", "", builder)
                // The stored count caps how many saved percentages apply, and the default of 0
                // applies none. For example, a count of 2 with saved values [10, 20, 30] uses [10,
                // 20].
                val maxAdjustment = adjustStore.getInt(builder.append(resolveString("", "")).toString(), 0)
                val savedTimePct = adjustStore.getTimePercents(dayId)
                val savedRestPct = adjustStore.getRestPercents(dayId)

                val timeModifiers = savedTimePct.take(maxAdjustment)
                val restModifiers = savedRestPct.take(maxAdjustment)

                finalList.map { item ->
                    val adjustedTime = if (item.unit == resolveString("", "")) {
                        item.time.clampTime(timeModifiers, true)
                    } else {
                        item.time.clampTime(restModifiers, false)
                    }

                    // Rest is adjusted with the time percentages negated, so [10, 20] becomes
                    // [-10, -20].
                    val adjustedRest = item.rest.clampTime(timeModifiers.map { -it }, true)

                    // A new ActionListVo is built for each item, so the source items keep their
                    // values.
                    ActionListVo().apply {
                        actionId = item.actionId
                        time = adjustedTime
                        rest = adjustedRest
                        unit = item.unit
                        srcActionId = item.srcActionId
                    }
                }
            } else {
                // When the saved list and the default list are both null or empty, the workout is
                // built from an empty action list.
                emptyList()
            }
        }
        // 4. 构建 Workout
        return WorkoutBuilder.buildWorkout(workoutId, list, dayId)
    }


    fun removeWorkout(workoutId: Int, dayId: Long) {
        // The key must match the one that getWorkout builds.
        cache.remove(dayId.toString() + resolveString("", "") + workoutId)
    }

}
