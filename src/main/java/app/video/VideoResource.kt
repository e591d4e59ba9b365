/*
 * Maps a video resource's id, name, gender flag, skin flag and version onto every location it
 * uses: a bundled asset path under AppConfig.assetRoot, a local directory from ActionFiles, and
 * remote zip and cover URLs under the action base URL. Each method rebuilds the same
 * <id>/<name>/<gender>_<skin>/<version> segment, so all locations for one instance line up. men
 * picks "men" or "women" and white picks "white" or "black". getKey leaves out id and version, so
 * all versions share the key under which saveVersion records the version.
 */
package app.video

import app.actions.ActionFiles
import config.AppConfig
import actionres.CrashReporter
import java.io.File

/**
 * Video resource whose files are laid out as `<id>/<name>/<gender>_<skin>/<version>`.
 */
abstract class VideoResource(
    id: Int,
    version: Int,
    men: Boolean,
    white: Boolean
) : ResourceEntry(id, version, men, white) {

    override fun getBasePath(): String {
        val gender = if (men) "men" else "women"
        val skin = if (white) "white" else "black"
        // On Android, root "r", id 5, name "squat", men true, white false and version 3 give
        // "r/5/squat/men_black/3/data".
        return "${AppConfig.assetRoot()}${File.separator}$id/${getName()}/${gender}_${skin}/$version/data"
    }

    /**
     * Returns the same string as getVideoPath, so assetExists opens the bundled video file itself.
     */
    final override fun getAssetPath(): String = "${getBasePath()}/videos/video"

    final override fun getLocalFile(): File {
        val gender = if (men) "men" else "women"
        val skin = if (white) "white" else "black"
        val rel = "$id/${getName()}/${gender}_${skin}/$version"
        // Unlike the asset path, this local path has no /data suffix.
        return ActionFiles.getActionFile(AppConfig.context(), rel)
    }

    override fun getZipPath(): String {
        val gender = if (men) "men" else "women"
        val skin = if (white) "white" else "black"
        // In debug mode the 720 variant archive is fetched instead of data.zip.
        val size = if (CrashReporter.debugMode) "/data_720.zip" else "/data.zip"
        return "${getActionBaseUrl()}$id/${getName()}/${gender}_${skin}/$version$size"
    }

    final override fun getCoverUrl(): String {
        val gender = if (men) "men" else "women"
        val skin = if (white) "white" else "black"
        return "${getActionBaseUrl()}$id/${getName()}/${gender}_${skin}/$version/images/cover"
    }

    final override fun getKey(): String {
        val gender = if (men) "men" else "women"
        val skin = if (white) "white" else "black"
        // For example, name "squat", men false and white true give "squat_women_white".
        return "${getName()}_${gender}_$skin"
    }

    final override fun getVideoFile(): File {
        val gender = if (men) "men" else "women"
        val skin = if (white) "white" else "black"
        val rel = "$id/${getName()}/${gender}_${skin}/${version}"
        // Creates the videos directory when missing, so callers can write the returned file
        // straight away.
        val dataDir = ActionFiles.getFileIn(AppConfig.context(), rel, "/data")
        val videoDir = File(dataDir.absolutePath, "videos")
        if (!videoDir.exists()) {
            videoDir.mkdirs()
        }
        return File(videoDir, "video")
    }

    final override fun getVideoPath(): String = "${getBasePath()}/videos/video"
}
