/*
 * Stores per-workout progress for the whole process as one JSON map from workout id to
 * WorkoutProgress in SharedPreferences, with progressMap as the in-memory copy. Every read goes
 * through loadAll, which fills the cache from the preferences only while it is empty. Saves load
 * the map, change one entry, reassign the cache and rewrite the whole map as JSON. Percent queries
 * derive their values from the stored DayProgress entries.
 */
package com.zaldadex.workout.framework.data

import app.action.DayListCache
import android.content.Context
import androidx.room.data.model.DayProgress
import androidx.room.data.model.WorkoutProgress
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.dispatch.DataSupplier
import numbers.NumberFormatter
import app.params.decodeString
object WorkoutProgressSp {
    /**
     * The context is resolved only on first use, by the first read or save that reaches the
     * preferences.
     */
    val contextLazy = lazy(DataSupplier(1) as () -> Context)

    // 全局缓存，避免重复读 sp
    var progressMap = mutableMapOf<Long, WorkoutProgress>()

    /**
     * 获取某个 workout 的进度
     */
    fun getWorkoutProgress(id: Long): WorkoutProgress? {
        val map = loadAll()
        val workoutProgress = map[id]
        return workoutProgress
    }

    /**
     * 获取某个 workout 的某一天的 DayProgress
     */
    fun getDayProgress(day: Int, workoutId: Long): DayProgress {
        val workoutProgress = getWorkoutProgress(workoutId)

        if (workoutProgress != null && !workoutProgress.dayProgress.isNullOrEmpty()) {
            // A day with no entry yields a blank DayProgress, so callers never get null.
            return workoutProgress.dayProgress[day] ?: DayProgress()
        }
        return DayProgress()
    }

    /**
     * 获取某个 workout 的某一天的进度百分比
     */
    fun getDayPercent(day: Int, workoutId: Long): Int {
        return getDayProgress(day, workoutId).progress
    }

    /** The same as [getDayPercent]. */
    fun getProgressPercent(day: Int, workoutId: Long): Int = getDayPercent(day, workoutId)

    /**
     * 获取某个 workout 的整体百分比
     */
    fun getWorkoutPercent(workoutId: Long): Double {
        // Sums each stored day's percent and divides by the day count from DayListCache times 100.
        // For example, days at 100 and 50 out of 10 days give 150 / 1000 × 100 = 15.0, rounded to
        // one decimal.
        val workoutProgress = getWorkoutProgress(workoutId) ?: return 0.0
        var total = 0.0
        for (progress in workoutProgress.dayProgress.values.toList()) {
            total += progress.progress
        }
        val dayVos = DayListCache.loadDayVos(contextLazy.value, workoutId, true)
        total /= dayVos.size * 100.0
        total *= 100
        return NumberFormatter.round(total, 1)
    }

    /**
     * 保存某个 workout 的某一天的完成情况
     */
    fun saveDayProgress(
        dayId: Int,
        finishNum: Int,
        totalNum: Int,
        workoutId: Long
    ) {
        // Integer percent capped at 100, and 0 when totalNum is 0. For example, 3 of 8 gives 300 /
        // 8 = 37, and 9 of 8 gives 100.
        val progress =
            if (totalNum == 0) 0 else (if (finishNum >= totalNum) 100 else finishNum * 100 / totalNum)
        val dayProgress = DayProgress(progress, finishNum, totalNum, System.currentTimeMillis())
        // When the cache is loaded, loadAll returns the cached map itself, so the edits below
        // change the cache before it is reassigned.
        val map = loadAll()
        val completedDays = map[workoutId]?.dayProgress ?: HashMap()
        completedDays[dayId] = dayProgress

        //改为当前正在进行的day
        map[workoutId] = WorkoutProgress(completedDays, dayId)
        progressMap = map
        // 保存
        val json = Gson().toJson(map)
        val sp =
            contextLazy.value.getSharedPreferences(decodeString("", ""), Context.MODE_PRIVATE)
        // The whole map is rewritten as one JSON string; apply() writes in the background.
        sp.edit().putString(decodeString("", ""), json).apply()
    }

    /**
     * 保存某个 workout 的完整进度
     */
    fun saveWorkoutProgress(
        workoutId: Long,
        workoutProgress: WorkoutProgress
    ) {
        val map = loadAll()
        map[workoutId] = workoutProgress
        progressMap = map
        // 保存
        val json = Gson().toJson(map)
        val sp =
            contextLazy.value.getSharedPreferences(decodeString("", ""), Context.MODE_PRIVATE)
        sp.edit().putString(decodeString("", ""), json).apply()
    }

    /**
     * 重置某个 workout 的进度
     */
    @JvmStatic
    fun resetWorkout(workoutId: Long) {
        val workoutProgress = getWorkoutProgress(workoutId) ?: return

        // 构造新的 dayList
        val newDayProgress = HashMap<Int, DayProgress>()
        // Keeps every day key that had progress, zeroing its counts and stamping the reset time.
        for (day in workoutProgress.dayProgress) {
            newDayProgress[day.key] = DayProgress(0, 0, 0, System.currentTimeMillis())
        }
        // 保存
        saveWorkoutProgress(workoutId, WorkoutProgress(newDayProgress))
    }

    /** The progress store (one per process); the context is not needed. */
    @JvmStatic
    fun getInstance(context: Context): WorkoutProgressSp = this

    /** Forgets the progress read so far; the next read loads it from the preferences again. */
    fun reset() {
        progressMap = mutableMapOf()
    }

    /**
     * 读取所有数据，方法加 try-catch
     */
    @JvmStatic
    fun loadAll(): MutableMap<Long, WorkoutProgress> {
        try {
            // Only an empty cache triggers a read; a missing or empty stored string leaves it
            // empty.
            if (progressMap.isEmpty()) {
                val sp =
                    contextLazy.value.getSharedPreferences(decodeString("", ""), Context.MODE_PRIVATE)
                val json = sp.getString(decodeString("", ""), "") ?: ""
                if (json.isNotEmpty()) {
                    val type = object : TypeToken<MutableMap<Long, WorkoutProgress>>() {}.type
                    progressMap = Gson().fromJson(json, type)
                }
            }
            return progressMap
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure reading or parsing, callers get a new empty map that is not the
            // cache.
            return HashMap()
        }
    }
}
