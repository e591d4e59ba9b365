package app.actions

import callbacks.NetworkErrorCallback

/**
 * Callbacks of dialogs (merged lambdas, selected by [mode]). Mode 10: the retry of the network-error
 * dialog that the debug sync-status menu shows as a preview; a preview has no sync to retry.
 */
class DialogAction(private val mode: Int) : NetworkErrorCallback {
    override fun onRetry() {
        when (mode) {
            10 -> Unit
            else -> throw IllegalArgumentException("DialogAction mode $mode")
        }
    }
}
