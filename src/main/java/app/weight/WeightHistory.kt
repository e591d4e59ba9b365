/*
 * Keeps the weight log as a JSON array string in HealthPrefs.weights and builds readings and Fit
 * samples from it and from the last values entered. loadWeights parses the string once into
 * cachedWeights. saveWeight writes a new string and clears that cache, so the next load parses it
 * again. A save on a day that already has an entry replaces that entry.
 */
package app.weight

import app.fit.HeightResult
import app.fit.WeightResult
import com.google.code.health.UserWeightInfo
import java.util.Calendar
import java.util.Collections
import listutil.ListAccess
import org.json.JSONArray
import org.json.JSONObject

object WeightHistory {

    /**
     * Holds the parsed, date-sorted history; an empty list counts as not loaded, so an empty
     * history is parsed again on every call.
     */
    var cachedWeights: ArrayList<UserWeightInfo>? = arrayListOf()

    /** A body value as the user entered it (in the unit picked then) and when it was entered. */
    class Reading(@JvmField val value: Double, @JvmField val time: Long)

    /** The last weight entered; without one, the last weight of the history. */
    @JvmStatic
    fun getLatestWeight(): Reading {
        val input = HealthPrefs.getLastInputWeight()
        // A stored input of 0 (the default) means nothing was entered, so the history is used;
        // with neither, the reading is 0.0 at time 0.
        if (input > 0f) {
            return Reading(input.toDouble(), HealthPrefs.lastInputWeightTime)
        }
        val weights = loadWeights()
        if (weights.isNotEmpty()) {
            val last = ListAccess.getFromEnd(weights, 1) as UserWeightInfo
            return Reading(last.weight.toDouble(), last.modifyTime)
        }
        return Reading(0.0, 0L)
    }

    /** The last height entered. */
    @JvmStatic
    fun getLatestHeight(): Reading =
        Reading(HealthPrefs.getLastInputHeight().toDouble(), HealthPrefs.lastInputHeightTime)

    @JvmStatic
    fun getLastHeightSample(): HeightResult {
        val result = HeightResult()
        result.height = HealthPrefs.getLastInputHeight().toInt()
        result.time = HealthPrefs.lastInputHeightTime
        return result
    }

    fun getLatestWeightSample(): WeightResult {
        val weights = loadWeights()
        val result = WeightResult()
        if (weights.isNotEmpty()) {
            // Example: a stored 150.0 becomes about 68.04 (150 × 0.45359237).
            result.weight = (0.45359237 * (ListAccess.getFromEnd(weights, 1) as UserWeightInfo).weight).toFloat()
            result.time = (ListAccess.getFromEnd(weights, 1) as UserWeightInfo).modifyTime
        }
        return result
    }

    @Synchronized
    fun loadWeights(): List<UserWeightInfo> {
        val cached = cachedWeights
        if (cached != null && cached.size > 0) {
            // This is the cache itself, not a copy, so a caller holding it sees it emptied when
            // saveWeight clears the cache.
            return cached
        }
        // The cache is replaced before parsing, so if parsing throws partway, the entries read so
        // far are still sorted, cached and returned.
        cachedWeights = arrayListOf()
        val weightsJson = HealthPrefs.weights
        try {
            val jsonArray = JSONArray(weightsJson)
            val length = jsonArray.length()
            for (i in 0 until length) {
                val jsonObject = jsonArray.getJSONObject(i)
                val date = jsonObject.getLong("date")
                val weight = jsonObject.getDouble("weight")
                val modifyTime = if (jsonObject.has("modifyTime")) jsonObject.getLong("modifyTime") else 0L
                // Entries weighing 0 or less are skipped; a missing modifyTime reads as 0.
                if (weight > 0.0) {
                    cachedWeights!!.add(UserWeightInfo(weight, date, modifyTime))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 按日期升序排列
        Collections.sort(cachedWeights!!, WeightDateComparator())
        return cachedWeights!!
    }

    // 同一天已有记录时替换该记录，否则追加
    @JvmStatic
    fun saveWeight(weight: Double, date: Long, modifyTime: Long) {
        if (weight == 0.0) {
            return
        }
        // The last input is replaced only by a newer save, and its time becomes the current clock
        // rather than modifyTime; an older save still updates the history.
        if (modifyTime > HealthPrefs.lastInputWeightTime) {
            HealthPrefs.lastInputWeightValue = weight.toFloat()
            HealthPrefs.lastInputWeightTime = System.currentTimeMillis()
        }

        val weightsJson = HealthPrefs.weights
        var list = arrayListOf<UserWeightInfo>()
        try {
            var matchIndex = -1
            val jsonArray = JSONArray(weightsJson)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val existingDate = jsonObject.getLong("date")
                val existingWeight = jsonObject.getDouble("weight")
                val existingModifyTime = if (jsonObject.has("modifyTime")) jsonObject.getLong("modifyTime") else 0L

                val existingCalendar = Calendar.getInstance()
                existingCalendar.setTimeInMillis(existingDate)
                val targetCalendar = Calendar.getInstance()
                targetCalendar.setTimeInMillis(date)

                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so this matches
                // entries on the same local day; if several match, the last one wins.
                if (existingCalendar.get(1) == targetCalendar.get(1)
                    && existingCalendar.get(2) == targetCalendar.get(2)
                    && existingCalendar.get(5) == targetCalendar.get(5)
                ) {
                    matchIndex = i
                }
                list.add(UserWeightInfo(existingWeight, existingDate, existingModifyTime))
            }

            var result = jsonArray
            // Without a match, the new object is appended to the parsed array, and the stored
            // objects stay as they were.
            if (matchIndex == -1) {
                val newEntry = JSONObject()
                newEntry.put("date", date)
                newEntry.put("weight", weight)
                newEntry.put("modifyTime", modifyTime)
                jsonArray.put(newEntry)
                result = jsonArray
            } else {
                // With a match, the replaced day moves to the end of the list; readers are
                // unaffected because loadWeights sorts by date.
                list.removeAt(matchIndex)
                list.add(UserWeightInfo(weight, date, modifyTime))
                val updatedArray = JSONArray()
                for (info in list) {
                    val obj = JSONObject()
                    obj.put("date", info.date)
                    obj.put("weight", info.weight)
                    obj.put("modifyTime", info.modifyTime)
                    updatedArray.put(obj)
                }
                result = updatedArray
            }

            val resultString = result.toString()
            HealthPrefs.weights = resultString
            // If anything above throws, nothing is stored and the cache is kept.
            cachedWeights?.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class WeightDateComparator : Comparator<UserWeightInfo?> {

        /**
         * Orders entries by ascending date; a null on either side compares as equal.
         */
        override fun compare(left: UserWeightInfo?, right: UserWeightInfo?): Int {
            return when {
                left == null || right == null -> 0
                left.date >= right.date -> 1
                else -> -1
            }
        }
    }
}
