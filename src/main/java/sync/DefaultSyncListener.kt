package sync

import android.util.Log
import app.sync2.SyncManager

/** Listener of a background sync of the user's data that nobody waits for: the outcome is logged. */
class DefaultSyncListener : SyncManager.SyncCallback {

    override fun onError(error: Exception) {
        Log.w(TAG, "sync failed: " + error.message)
    }

    override fun onSuccess() {
        Log.i(TAG, "sync done")
    }

    private companion object {
        const val TAG = "DefaultSyncListener"
    }
}
