/*
 * Turns a JSON action mapping into ActionDownload records and judges whether the device counts as
 * low performance. For each array entry it builds one JSON object holding the optional "attrs" and
 * "text" numbers. For each workout type present, it adds one download id for each colour and
 * gender variant, keyed by the key of a workout that WorkoutFactory builds for that variant. The
 * object is stored as a string in ActionDownload. LOW_PERFORMANCE reads memory and display size
 * from AppConfig.context() again on every access.
 */
package app.actions

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import androidx.core.content.db.ActionDownload
import androidx.core.content.db.ActionJson
import config.AppConfig
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import app.video.WorkoutFactory

object ActionResource {

    private const val TAG = "ActionResource"

    /**
     * A ConcurrentHashMap, so several threads can read and write it without extra locking; nothing
     * in this object fills or reads it.
     */
    val actionDownloadCache: ConcurrentHashMap<Int, ActionDownload> = ConcurrentHashMap()

    // Converts the JSON action mapping into download entries; malformed JSON yields an empty list.
    fun parseMappingToDownloads(mapping: String): List<ActionDownload> {
        try {
            val res = ArrayList<ActionDownload>()
            val array = JSONArray(mapping)
            val len = array.length()
            for (i in 0 until len) {
                val obj = array.getJSONObject(i)
                // A missing or non-integer "action_id" throws JSONException, which ends the whole
                // parse rather than skipping just this entry.
                val actionId = obj.getInt("action_id")
                val resMapping = org.json.JSONObject()
                if (obj.has("attrs")) {
                    // optInt turns a value that is not a number into 0, so a present but odd
                    // "attrs" is stored as 0.
                    resMapping.put("attrs", obj.optInt("attrs"))
                }
                if (obj.has("text")) {
                    resMapping.put("text", obj.optInt("text"))
                }
                for (type in WorkoutFactory.workoutTypeIds) {
                    val typeKey = ActionJson.jsonNameOf(type)
                    // Workout types that have no block in this entry add nothing.
                    if (!obj.has(typeKey)) continue
                    val targetObj = obj.getJSONObject(typeKey)
                    // men white
                    if (targetObj.has("men_white")) {
                        val downloadId = targetObj.getInt("men_white")
                        // The second and fourth arguments pick the variant: true/true here,
                        // false/true for women white, true/false for men black and false/false for
                        // women black.
                        val key = WorkoutFactory.createWorkout(
                            type,
                            true,
                            actionId,
                            true,
                            downloadId
                        ).getKey()
                        // If two variants produce the same key, the later put overwrites the
                        // earlier download id.
                        resMapping.put(key, downloadId)
                    }
                    // women white
                    if (targetObj.has("women_white")) {
                        val downloadId = targetObj.getInt("women_white")
                        val key = WorkoutFactory.createWorkout(
                            type,
                            false,
                            actionId,
                            true,
                            downloadId
                        ).getKey()
                        resMapping.put(key, downloadId)
                    }
                    // men black
                    if (targetObj.has("men_black")) {
                        val downloadId = targetObj.getInt("men_black")
                        val key = WorkoutFactory.createWorkout(
                            type,
                            true,
                            actionId,
                            false,
                            downloadId
                        ).getKey()
                        resMapping.put(key, downloadId)
                    }
                    // women black
                    if (targetObj.has("women_black")) {
                        val downloadId = targetObj.getInt("women_black")
                        val key = WorkoutFactory.createWorkout(
                            type,
                            false,
                            actionId,
                            false,
                            downloadId
                        ).getKey()
                        resMapping.put(key, downloadId)
                    }
                }
                // Entries with nothing mapped are dropped; for example, an object holding only
                // "action_id" yields no record.
                if (resMapping.length() > 0) res.add(ActionDownload(actionId, resMapping.toString()))
            }
            return res
        } catch (e: org.json.JSONException) {
            // The catch sits outside the loop, so records already parsed before the bad entry are
            // discarded too.
            Log.e(TAG, "convertMappingToActionDownloadList error", e)
        }
        return emptyList()
    }

    // Low performance unless total RAM exceeds 2048 MB and the shorter screen side exceeds 1080 px.
    val LOW_PERFORMANCE: Boolean get() {
        val activityManager = AppConfig.context().applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Converts bytes to MB; for example, 3221225472 bytes gives 3072, which is above 2048.
        val totalRam = memoryInfo.totalMem / 1024 / 1024
        // Using the shorter side makes the result the same in portrait and landscape; a 1080x2400
        // screen gives 1080, which fails the strict "> 1080" test.
        val minSize = Math.min(AppConfig.context().resources.displayMetrics.widthPixels, AppConfig.context().resources.displayMetrics.heightPixels)
        Log.e(TAG, "totalRam=$totalRam minSize=$minSize")
        if (totalRam > 2 * 1024 && minSize > 1080) return false
        Log.e(TAG, "isLowPerformance=true")
        return true
    }
}
