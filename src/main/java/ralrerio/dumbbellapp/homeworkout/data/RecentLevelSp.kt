/*
 * Remembers, for each workout type id, the level id last saved for it, kept as one JSON object
 * string; saveRecentLevel reads the whole map, replaces one entry and writes the map back.
 */
package ralrerio.dumbbellapp.homeworkout.data

import app.params.decodeString
import prefs.BasePrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object RecentLevelSp : BasePrefs() {
    private val prefsFileName = decodeString("", "")

    private val recentLevelDelegate = stringPref("", decodeString("", ""))
    private var recentLevelJson: String by recentLevelDelegate

    fun getRecentLevelMap(): MutableMap<Long, Long> {
        return try {
            val gson = Gson()
            gson.fromJson<MutableMap<Long, Long>?>(
                recentLevelJson,
                object : TypeToken<MutableMap<Long, Long>>() {}.type
            ) ?: hashMapOf() // nothing saved yet
        } catch (e: Exception) {
            // Stored text that fails to parse counts as no saved levels, so the next save
            // overwrites it with a one-entry map.
            e.printStackTrace()
            hashMapOf()
        }
    }

    fun saveRecentLevel(workoutTypeId: Long, levelId: Long) {
        val map = getRecentLevelMap()
        map[workoutTypeId] = levelId
        recentLevelJson = Gson().toJson(map)
    }

    override fun prefName(): String = prefsFileName
}
