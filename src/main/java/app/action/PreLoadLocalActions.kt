/*
 * Prepares WorkoutCache: fills WorkoutCache.resourceMaps from a merge file on disk, resolves the
 * language, then builds default resources for every known action and loads each exercise and its
 * frames. The merge file is a JSON object with optional text, attr and 2d_img sections, each
 * mapping action id strings to values. When the maps start empty, all three are created empty, and
 * after the per-action loop whatever they hold is written back as the merge file. Elapsed time is
 * logged at the end.
 */
package app.action

import app.common.AttrCache
import auth.Logger2
import config.AppConfig
import app.download.db.ActionDownloadDb
import app.locale.LanguageUtils
import app.media.compat.ConfigHolder
import org.json.JSONObject
import java.io.File

object PreLoadLocalActions {

    fun preLoadLocalActions() {
        val startTime = System.currentTimeMillis()
        val mapCache = WorkoutCache.resourceMaps
        val assetFile: File = File(ActionDownloadDb.getAssetsMergePath())
        // A missing or empty merge file leaves mapCache untouched. Malformed JSON is dropped from
        // mapCache, so the merge file is rebuilt below.
        if (assetFile.exists()) {
            val jsonStr = assetFile.readText()
            if (jsonStr.isNotEmpty()) {
                try {
                val jsonObject = JSONObject(jsonStr)
                if (jsonObject.has("text")) {
                    val str = jsonObject.getJSONObject("text")
                    mapCache.put("text", ActionDownloadDb.parseVersionMap(str))
                }
                if (jsonObject.has("attr")) {
                    val str = jsonObject.getJSONObject("attr")
                    mapCache.put("attr", ActionDownloadDb.parseVersionMap(str))
                }
                if (jsonObject.has("2d_img")) {
                    val str = jsonObject.getJSONObject("2d_img")
                    mapCache.put("2d_img", ActionDownloadDb.parseVersionMap(str))
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mapCache.remove("text")
                    mapCache.remove("attr")
                    mapCache.remove("2d_img")
                }
            }
        }

        // Decided before the loop, so the write-back happens only on runs that began without merge
        // data, whatever the loop later puts into the maps.
        val noMergeCache = mapCache.isEmpty()
        if (!noMergeCache) {
            Logger2.debug(
                "preLoadLocalActions had merge file : text" + (mapCache.get("text") as Map<Int, String>?)?.size + ",attr"
                        + (mapCache.get("attr") as Map<Int, String>?)?.size + ",2D image " + (mapCache.get("2d_img") as Map<Int, String?>?)?.size
            )
        } else {
            // From here on all three keys exist, so the later lookups and casts find a map for
            // each.
            mapCache.put("text", mutableMapOf<Int, String>())
            mapCache.put("attr", mutableMapOf<Int, String>())
            mapCache.put("2d_img", mutableMapOf<Int, String>())
            Logger2.debug("preLoadLocalActions NO merge fil")
        }

        WorkoutCache.language = LanguageUtils.resolveLocaleCode(AppConfig.app)

        // default resources
        val downloads =
            ActionDownloadDb.getAllActionDownloads()
        // If two download records share an action id, toMap keeps the last one.
        val downloadMaps = downloads.map { Pair(it.actionId, it) }.toMap()

        val attrCache = AttrCache.getAttrs()
        // Ids from cached attributes come first, then ids from download records. distinct keeps
        // the first occurrence, so an id in both lists is processed once.
        val actionIds = ArrayList<Int>()
        actionIds.addAll(attrCache.keys)
        actionIds.addAll(downloads.map { it.actionId })

        actionIds.distinct()
            .forEach {
                    val resources = WorkoutCache.buildDefaultResources(it, attrCache, downloadMaps)
                    WorkoutCache.loadExercise(resources)
                    WorkoutCache.getActionFrames(resources)
            }
        ActionDownloadDb.configHolder = ConfigHolder(5)
        if (noMergeCache) {
            // save the merged maps to the merge file
            try {
                val allCacheObject = JSONObject()
                val textCache = mapCache["text"] as MutableMap<Int, String>?
                if (textCache?.isNotEmpty() == true) {
                    val textCacheObject = JSONObject()
                    mapCache["text"]?.forEach {
                        textCacheObject.put(it.key.toString(), it.value)
                    }
                    allCacheObject.put("text", textCacheObject)
                }
                val attrCache = mapCache["attr"] as MutableMap<Int, String>?
                if (attrCache?.isNotEmpty() == true) {
                    val attrCacheObject = JSONObject()
                    mapCache["attr"]?.forEach { attrCacheObject.put(it.key.toString(), it.value) }
                    allCacheObject.put("attr", attrCacheObject)
                }
                val imgCache = mapCache["2d_img"] as MutableMap<Int, String?>?
                if (imgCache?.isNotEmpty() == true) {
                    val imgCacheObject = JSONObject()
                    // Android's JSONObject.put removes the name when the value is null, so an id
                    // with a null image value is left out of the saved section.
                    mapCache["2d_img"]?.forEach { imgCacheObject.put(it.key.toString(), it.value) }
                    allCacheObject.put("2d_img", imgCacheObject)
                }
                val content = allCacheObject.toString()
                val savePath = ActionDownloadDb.getAssetsMergePath()
                val saveFile = File(savePath)
                if (!saveFile.exists()) {
                    saveFile.createNewFile()
                }
                saveFile.writeText(content)
                Logger2.debug("mergeAndSaveAssetsFile success ")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        Logger2.debug("preLoadLocalActions total time " + (System.currentTimeMillis() - startTime))
    }
}
