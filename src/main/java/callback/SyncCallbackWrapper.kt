package callback

import account.UpgradeAccountListener

// Answers of the account-upgrade hint: confirm runs its action and then opens the account screen.
class SyncCallbackWrapper(
    private val onConfirmed: () -> Unit,
    private val onCancelled: () -> Unit,
    private val listener: UpgradeAccountListener?
) {

    fun onConfirm() {
        onConfirmed()
        listener?.onUpgrade()
    }

    fun onCancel() {
        onCancelled()
    }
}
