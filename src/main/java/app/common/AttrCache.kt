package app.common

import androidx.core.content.db.ActionDownload
import app.actions.ActionResource
import app.util.CommonUtils
import com.google.android.decode.AoeUtils
import config.AppConfig
import java.io.File

/**
 * Versions of the resources shipped with the app, by action id: the asset mapping file read into
 * [ActionResource.actionDownloadCache] (read on first use, kept afterwards).
 */
object AttrCache {

    /** The shipped resources by action id; empty when the mapping file is missing or unreadable. */
    @JvmStatic
    @Synchronized
    fun getAll(): Map<Int, ActionDownload?> {
        val cache = ActionResource.actionDownloadCache
        if (cache.isEmpty()) {
            val path = if (AppConfig.assetDir.isNotEmpty()) {
                AppConfig.assetDir + File.separator + AppConfig.mappingFileName
            } else {
                AppConfig.mappingFileName
            }
            val assets = AppConfig.appContext().assets
            val json = if (AppConfig.mode == 1) {
                CommonUtils.decodeZipAsset(assets, path)
            } else {
                AoeUtils.readAssetDecoded(assets, path)
            }
            if (!json.isNullOrEmpty()) {
                ActionResource.parseMappingToDownloads(json).forEach { cache[it.actionId] = it }
            }
        }
        return cache
    }

    /** The same as [getAll]. */
    @JvmStatic
    fun getAttrs(): Map<Int, ActionDownload?> = getAll()
}
