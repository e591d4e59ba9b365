/*
 * Saves the action list of one workout level as a JSON array string in preferences and stamps its
 * update time. Saving also drops the cached workout and records the count of rest changes under
 * the same key form. It also parses stored plan info from a JSON array into entries.
 */
package app.tables

import auth.Logger2
import prefs.BasePrefs
import androidx.lifecycle.data.vo.ActionListVo
import app.params.decodeString
import app.workout.adjust.WorkoutAdjustStore
import app.action.WorkoutCache
import com.zaldadex.workout.framework.data.EditedWorkoutPlanInfo
import org.json.JSONArray
import org.json.JSONObject

object ActionListStore : BasePrefs() {

    /**
     * The key is the workout id followed by the level with no separator, so workout 100001 at
     * level 2 gives "1000012".
     */
    @JvmStatic
    fun buildKey(level: Int, workoutId: Long): String = "$workoutId$level"

    /**
     * Empty input gives an empty list. Entries with an empty title are skipped, and a missing
     * start time reads as 0.
     */
    @JvmStatic
    fun parsePlanInfo(s: String): List<EditedWorkoutPlanInfo> =
        if (s.isEmpty()) emptyList() else {
            val output = mutableListOf<EditedWorkoutPlanInfo>()
            // On malformed JSON the error is logged, and the entries parsed before the failure are
            // still returned.
            runCatching {
                val array = JSONArray(s)
                val count = array.length()
                repeat(count) {
                    val item = array.getJSONObject(it)
                    val title = item.optString(decodeString("", ""))
                    val subTitle = item.optString(decodeString("", ""))
                    val startTime = item.optLong(decodeString("", ""))
                    if (title.isNotEmpty()) {
                        output.add(EditedWorkoutPlanInfo(title, subTitle, startTime))
                    }
                }
            }.onFailure { Logger2.logError(it) }
            output
        }

    fun saveActions(level: Int, list: List<ActionListVo>, workoutId: Long) {
        val key = buildKey(level, workoutId)
        // An empty list is stored as an empty string rather than an empty array.
        val json = if (list.isEmpty()) {
            ""
        } else {
            val array = JSONArray()
            list.forEach {
                // Each row stores only five fields; lastTime, originalUnit, lastUnit and actype
                // are not saved.
                val item = JSONObject().apply {
                    put(decodeString("", ""), it.actionId)
                    put(decodeString("", ""), it.time)
                    put(decodeString("", ""), it.unit)
                    put(decodeString("", ""), it.srcActionId)
                    put(decodeString("", ""), it.rest)
                }
                array.put(item)
            }
            array.toString()
        }

        putString(key, json, commitByDefault())
        // The save time goes under the list key plus a suffix, in milliseconds since the epoch.
        putLong(key + UPDATE_TIME_SUFFIX, System.currentTimeMillis())

        // Removes the cached workout so the next build does not use the list from before this
        // save.
        WorkoutCache.removeWorkout(level, workoutId)

        val adjustKey = WorkoutAdjustStore
        // Counts this workout's stored rest changes and writes that count with the same
        // workout-id-and-level key form.
        val size = adjustKey.loadRestChanges(workoutId).size
        adjustKey.putInt(size, "$workoutId$level", false)
    }

    override fun getLabel(): String = decodeString("", "")

    val instance: ActionListStore
        get() = this
}
