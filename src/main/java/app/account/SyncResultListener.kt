package app.account

import android.util.Log
import app.sync2.SyncManager

/**
 * Callback for a sync that the user starts from the account row. SyncManager itself saves the
 * sync status that the row shows, so this only records how the sync ended.
 */
class SyncResultListener : SyncManager.SyncCallback {
    override fun onError(error: Exception) {
        Log.w(TAG, "sync failed", error)
    }

    override fun onSuccess() {
        Log.i(TAG, "sync finished")
    }

    private companion object {
        const val TAG = "SyncResultListener"
    }
}
