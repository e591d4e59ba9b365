package androidx.core.cloud.sync

/**
 * State of the cloud backup sync with the moment it was reached; saved as JSON by
 * LoginPrefs.saveSyncStatus and read back by AuthUtils.getSyncStatus.
 * Status: 0 not synced yet, 1 syncing, 2 synced, 3 failed.
 */
data class SyncStatus @JvmOverloads constructor(
    @JvmField var status: Int = STATUS_NONE,
    @JvmField var time: Long = System.currentTimeMillis()
) {
    companion object {
        const val STATUS_NONE = 0
        const val STATUS_SYNCING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILED = 3
    }
}
