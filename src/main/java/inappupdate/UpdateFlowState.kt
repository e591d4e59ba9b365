package inappupdate

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import upgrade.UpdateCallback

/**
 * The update flow of the main screen: the launcher the store's update screen is started with,
 * the kind of update chosen ([updateType]: 0 none, 1 immediate, 2 flexible), whether the flow was
 * started, and who hears how the store's screen ended.
 */
class UpdateFlowState {

    @JvmField
    var launcher: ActivityResultLauncher<IntentSenderRequest>? = null

    @JvmField
    var callback: UpdateCallback? = null

    @JvmField
    var updateType = 0

    @JvmField
    var started = false

    /** The store's update screen closed with [result]. */
    fun onActivityResult(result: ActivityResult) {
        started = false
        callback?.onResult(result.resultCode)
    }
}
