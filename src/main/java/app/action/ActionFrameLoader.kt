/*
 * Builds ActionFrames records for one exercise, either from files packaged in the app assets or
 * from a download cache directory, and files them into a shared ActionFrames cache. Each loader
 * stores its record in cache.downloadedActionFramesMap under a type key: 1 for the path-based
 * record, 0 for the frame list. It copies that record into the cache's own fields only when
 * cache.type already equals that key. loadFrames reads its asset config through readConfigText.
 */
package app.action

import android.content.res.AssetManager
import android.text.TextUtils
import androidx.lifecycle.data.vo.ActionFrame
import androidx.lifecycle.data.vo.ActionFrames
import auth.Logger2
import config.AppConfig
import app.util.CommonUtils
import app.video.LottieWorkout
import app.video.Workout2d
import com.google.android.decode.AoeUtils
import org.json.JSONArray
import java.io.File

object ActionFrameLoader {
    /**
     * Turns literal backslash escapes into the characters they stand for, then trims, and null
     * gives an empty string. Trimming runs last, so Hi followed by a backslash and n becomes Hi
     * plus a newline, and the newline is then trimmed away.
     */
    fun unescapeText(value: String?): String {
        return (value ?: "")
            .replace("\\n", "\n")
            .replace("\\'", "'")
            .replace("\\’", "’")
            .replace("\\\"", "\"")
            .trim()
    }

    /**
     * Records where the exercise's media lives, as a man path or a woman path depending on
     * exercise.isMan; the other path of the new record is not set here. A local exercise that is
     * not available returns without touching the cache.
     */
    fun loadManWomanFrames(exercise: LottieWorkout, cache: ActionFrames) {
        val isFullVideo = exercise.isLocal
        val actionId = exercise.actionId
        val isWhite = exercise.isWhite
        val isMan = exercise.isMan
        val prefix: String
        if (isFullVideo) {
            val fileOrDirName = exercise.localDirectory
            if (!exercise.isAvailable()) {
                return
            }
            prefix = "file:///android_asset"
            val m = ActionFrames(emptyList())
            m.isMan = isMan
            m.isWhite = isWhite
            m.actionId = actionId
            m.type = 1
            m.setFromDownload(false)
            if (isMan) {
                m.setManPath("$prefix/$fileOrDirName")
            } else {
                m.setWomanPath("$prefix/$fileOrDirName")
            }
            // Key 1 replaces any earlier type-1 record. Both paths are copied into the cache, so
            // one of them takes whatever the new record holds for the other gender.
            cache.downloadedActionFramesMap[1] = m
            if (cache.type == 1) {
                cache.setManPath(m.manPath)
                cache.setWomanPath(m.womanPath)
            }
        } else {
            val o = exercise.cacheDirectory
            val m = ActionFrames(emptyList())
            m.isMan = isMan
            m.isWhite = isWhite
            m.actionId = actionId
            m.type = 1
            m.setFromDownload(true)
            if (isMan) {
                m.setManPath(o.absolutePath)
            } else {
                m.setWomanPath(o.absolutePath)
            }
            cache.downloadedActionFramesMap[1] = m
            if (cache.type == 1) {
                cache.setManPath(m.manPath)
                cache.setWomanPath(m.womanPath)
                // Only the download branch marks the cache itself as downloaded; the asset branch
                // leaves that flag as it was.
                cache.setFromDownload(true)
            }
        }
    }

    /**
     * Builds the frame sequence for a 2D exercise from its config and stores it under key 0. The
     * config is a JSON array of objects, each with a name, which is the frame file, and an integer
     * speed. cache2 memoizes asset config text per actionId, including an empty string after a
     * failed read, so later calls skip the read and return early. Any exception is printed and
     * ends the call. The record is stored only after the loop, so a failure leaves cache
     * unchanged.
     */
    fun loadFrames(exercise: Workout2d, cache: ActionFrames, cache2: MutableMap<Int, String>?) {
        val isFullVideo = exercise.isLocal
        val isWhite = exercise.isWhite
        val isMan = exercise.isMan
        val actionId = exercise.actionId
        val configText: String?
        try {
            if (isFullVideo) {
                val path = exercise.localDirectory
                if (cache2 != null && cache2.containsKey(actionId)) {
                    configText = cache2[actionId]
                } else {
                    val configPath = "$path/config"
                    configText = readConfigText(AppConfig.app.assets, configPath)
                    if (configText != null && configText.isNotEmpty()) {
                        if (cache2 != null) {
                            cache2[actionId] = configText
                        }
                    } else {
                        Logger2.error("loadAttrs loadText $actionId data is empty")
                        if (cache2 != null) {
                            cache2[actionId] = ""
                        }
                    }
                }
                if (TextUtils.isEmpty(configText)) {
                    return
                }
                val json = JSONArray(configText)
                val frames = ArrayList<ActionFrame>()
                val len = json.length()
                for (i in 0 until len) {
                    val it = json.getJSONObject(i)
                    val filename = it.getString("name")
                    val speed = it.getInt("speed")
                    val fullPath = "file:///android_asset/$path/$filename"
                    frames.add(ActionFrame(fullPath, speed))
                }
                val m = ActionFrames(frames)
                m.isMan = isMan
                m.isWhite = isWhite
                m.actionId = actionId
                m.type = 0
                m.setFromDownload(false)
                cache.downloadedActionFramesMap[0] = m
                // The live frame list is replaced in place only while the cache is on type 0;
                // otherwise the frames wait in the map.
                if (cache.type == 0) {
                    cache.mActionFrames.clear()
                    cache.mActionFrames.addAll(frames)
                }
            } else {
                val path = exercise.cacheDirectory
                val configText2 = AoeUtils.readFileDecoded(File(path, "config").absolutePath)
                val configObject = JSONArray(configText2)
                val frames = ArrayList<ActionFrame>()
                val len = configObject.length()
                for (i in 0 until len) {
                    val it = configObject.getJSONObject(i)
                    val filename = it.getString("name")
                    val speed = it.getInt("speed")
                    val fullPath = File(path, filename).absolutePath
                    frames.add(ActionFrame(fullPath, speed))
                }
                val m = ActionFrames(frames)
                m.isMan = isMan
                m.isWhite = isWhite
                m.actionId = actionId
                m.type = 0
                m.setFromDownload(true)
                cache.downloadedActionFramesMap[0] = m
                if (cache.type == 0) {
                    cache.mActionFrames.clear()
                    cache.mActionFrames.addAll(frames)
                    cache.setFromDownload(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * AppConfig.encryptType 1 selects CommonUtils.decodeZipAsset, and any other value selects
     * AoeUtils.readAssetDecoded. A null or empty result is logged but still returned.
     */
    fun readConfigText(assets: AssetManager, path: String): String? {
        val result = if (AppConfig.encryptType == 1) CommonUtils.decodeZipAsset(assets, path) else AoeUtils.readAssetDecoded(assets, path)
        if (result == null || result.isEmpty()) {
            Logger2.error("load assets json failed, DynamicEncrypt only")
        }
        return result
    }
}
