package app.video

import app.actions.ActionFiles
import config.AppConfig
import java.io.File

/**
 * The texts of action [actionId] at [version], one file per language: bundled under
 * `<root>/<id>/text/<version>/data/<lang>`, downloaded to `actions/<id>/text/<version>`.
 */
class TextResource(actionId: Int, version: Int) : DownloadItem(actionId, version) {

    val actionId: Int
        get() = id

    override fun getName(): String = "text"

    override fun getKey(): String = "text"

    /** Texts belong to no display type. */
    override fun getDataVersion(): Int = -1

    override fun getZipPath(): String = "${getActionBaseUrl()}$id/text/$version/data.zip"

    override fun getAssetPath(): String = "${AppConfig.assetRoot()}${File.separator}$id/text/$version/data"

    override fun getLocalFile(): File = ActionFiles.getActionFile(AppConfig.context(), "$id/text/$version")
}
