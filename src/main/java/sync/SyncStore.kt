package sync

/**
 * The app's store of its own data for the backup sync. The sync merges the app data only while one
 * is set in SyncUtils.syncStore.
 */
interface SyncStore
