package p0

/** How a sync debug action ended: [code] 1 success, 2 failure, and a message for the user. */
class SyncResult(val code: Int, val message: String?)
