/*
 * Loads the action mapping in two stages: first the copy bundled in assets, then a fresh copy
 * downloaded from the resource host into the mapping file. Each non-empty parsed list goes to
 * saveActions, so the downloaded list is saved after the bundled one. A successful, non-empty
 * download returns at once. Otherwise the actions in the local store are copied into actionsById
 * and the download result is returned. Without network the bundled data is still saved, but the
 * call returns a failure before touching actionsById.
 */
package app.download3

import android.widget.Toast
import androidx.core.content.db.ActionJson
import asset.AssetReader
import com.google.android.decode.AoeUtils
import config.AppConfig as ActionConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.DownloadResult
import app.actions.ActionFiles as ActionStorage
import db.ActionMappingDao as LocalActions
import app.download4.ActionJsonParser
import app.download4.LogUtils as DownloadLog
import util.NetworkUtils

internal class MappingLoader {

    suspend fun load(): DownloadResult {
        val jsonName: String
        var actions: List<ActionJson>
        var mappingJson: String
        val url: String
        val parent: String
        val filename: String
        var result: DownloadResult
        var downloadedJson: String?

        jsonName = if (ActionConfig.assetDir.length > 0) {
            ActionConfig.assetDir + File.separator + ActionConfig.mappingAssetName
        } else ActionConfig.mappingAssetName

        // With decodeType 1 the asset is read as plain text; any other value goes through
        // AoeUtils, and a null decode becomes an empty string before parsing.
        mappingJson = if (ActionConfig.decodeType == 1) {
            AssetReader.readText(ActionConfig.getContext().getAssets(), jsonName)
        } else AoeUtils.decodeAsset(ActionConfig.getContext().getAssets(), jsonName) ?: ""

        ActionJsonParser.parse(mappingJson).let {
            actions = it
            if (actions.isNotEmpty()) {
                saveActions(actions)
            }
        }

        url = "https://resource." + ActionConfig.resourceHost + "/indexdata/v1/indexmap/" + ActionConfig.getContext().packageName + "/" + ActionConfig.mappingVersion
        val file = ActionStorage.getMappingFile(ActionConfig.getContext())
        parent = file.parent!!
        filename = file.name
        if (NetworkUtils.isNetworkAvailable(ActionConfig.getContext())) {
            // setPassIfAlreadyCompleted(false) makes OkDownload fetch again even when the file
            // already exists, so each load can pick up a newer mapping; one connection keeps it a
            // single block.
            val task = com.liulishuo.okdownload.DownloadTask.Builder(url, parent, filename).apply {
                setPassIfAlreadyCompleted(false)
                setConnectionCount(1)
            }.build()
            result = startTask(task, action = null)
            if (result.success) {
                DownloadLog.info("download mapping success")
                val mappingFile = ActionStorage.getMappingFile(ActionConfig.getContext()).absolutePath
                downloadedJson = AoeUtils.decodeFile(mappingFile)
                ActionJsonParser.parse(downloadedJson ?: "").let {
                    actions = it
                    // An empty parsed download is only logged and falls through, so a successful
                    // result is still returned after the local store fills actionsById.
                    if (actions.isEmpty()) {
                        DownloadLog.error("downloaded mapping json is empty", null)
                    } else {
                        saveActions(actions)
                        return result
                    }
                }

            } else {
                val error = result.error
                DownloadLog.error("download mapping error", error)
                // A message containing "403" also shows a toast, switched to the main thread
                // because the toast is shown from there.
                if (error?.message?.let { it.contains("403", false) } == true) {
                    withContext(Dispatchers.Main) {
                        MappingErrorToast().show()
                    }
                }
            }

        } else {
            return DownloadResult(false, null, (Exception("network is unavailable")))
        }
        for (action: ActionJson in LocalActions.getActions()) {
            actionsById.put(action.actionId, action)
        }
        return result
    }

    private class MappingErrorToast {
        fun show() {
            Toast.makeText(ActionConfig.getContext(), "Error: 103", Toast.LENGTH_SHORT).show()
        }
    }
}
