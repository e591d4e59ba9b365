package app.tables

import android.content.Context
import appcontext.AppContextHolder

/**
 * The exercises of a workout that have a replacement the user may switch to on the exercise
 * page: per workout, the id of an exercise and the id of the exercise that replaces it. Kept in
 * the app's preferences.
 */
object ActionReplaceTable {

    private const val PREFS = "action_replace_table"

    private fun prefs() = AppContextHolder.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The replacements of [workoutId]'s exercises (exercise id to replacing exercise id). */
    @JvmStatic
    /** The same as [getReplaceMap] (the name the older exercise page uses). */
    fun getMap(workoutId: Long): HashMap<Int, Int> = getReplaceMap(workoutId)

    fun getReplaceMap(workoutId: Long): HashMap<Int, Int> {
        val map = HashMap<Int, Int>()
        val stored = prefs().getString(workoutId.toString(), null) ?: return map
        for (pair in stored.split(',')) {
            val parts = pair.split(':')
            if (parts.size != 2) continue
            val from = parts[0].toIntOrNull() ?: continue
            val to = parts[1].toIntOrNull() ?: continue
            map[from] = to
        }
        return map
    }

    /** Records that in [workoutId] the exercise [actionId] may be replaced by [replacementId]. */
    @JvmStatic
    fun putReplacement(workoutId: Long, actionId: Int, replacementId: Int) {
        val map = getReplaceMap(workoutId)
        map[actionId] = replacementId
        val text = map.entries.joinToString(",") { it.key.toString() + ":" + it.value }
        prefs().edit().putString(workoutId.toString(), text).apply()
    }
}
