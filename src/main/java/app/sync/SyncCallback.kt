package app.sync

import androidx.appcompat.ui.base.event.EventManager
import app.sync2.SyncManager

/**
 * Result of a user-data sync started from the settings page: every outcome posts
 * "sync_data_event" so the pages showing the sync state refresh; a success also posts
 * "sync_data_success_event".
 */
class SyncCallback : SyncManager.SyncCallback {
    override fun onError(error: Exception) {
        error.printStackTrace()
        EventManager.getInstance().notify("sync_data_event")
    }

    override fun onSuccess() {
        EventManager.getInstance().notify("sync_data_event")
        EventManager.getInstance().notify("sync_data_success_event")
    }
}
