package app.video

import app.actions.ActionFiles
import config.AppConfig
import java.io.File

/**
 * The attributes (attrs) of action [actionId] at [version]: bundled under
 * `<root>/<id>/attrs/<version>/data/data`, downloaded to `actions/<id>/attrs/<version>`.
 */
class VersionedResource(actionId: Int, version: Int) : DownloadItem(actionId, version) {

    val actionId: Int
        get() = id

    override fun getName(): String = "attrs"

    override fun getKey(): String = "attrs"

    /** Attributes belong to no display type. */
    override fun getDataVersion(): Int = -1

    override fun getZipPath(): String = "${getActionBaseUrl()}$id/attrs/$version/data.zip"

    override fun getAssetPath(): String = "${AppConfig.assetRoot()}${File.separator}$id/attrs/$version/data/data"

    override fun getLocalFile(): File = ActionFiles.getActionFile(AppConfig.context(), "$id/attrs/$version")
}
