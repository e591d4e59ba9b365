package app.debugmenu

import android.content.Context
import android.widget.Toast
import androidx.core.cloud.sync.SyncStatus
import auth.LoginPrefs

/**
 * Takes the state picked in [SyncStatusDialog] ("success", "error", "no data", "no data(email)",
 * "synchronizing") and stores it as the current backup sync status, so that the screens that show
 * the sync state can be checked in each state.
 */
class DebugSyncStatusListener(private val target: Any?, private val kind: Int = 0) : SyncStatusDialog.ResultListener {
    override fun onResult(value: Int, result: String) {
        val status = when (value) {
            0 -> SyncStatus.STATUS_SUCCESS
            1 -> SyncStatus.STATUS_FAILED
            4 -> SyncStatus.STATUS_SYNCING
            else -> SyncStatus.STATUS_NONE
        }
        LoginPrefs.saveSyncStatus(SyncStatus(status))
        (target as? Context)?.let { Toast.makeText(it, result, Toast.LENGTH_SHORT).show() }
    }
}
