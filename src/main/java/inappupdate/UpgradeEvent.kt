package inappupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Registered with the store's update manager: passes each install state to the update listeners
 * of [InAppUpdater], and the step it stands for.
 */
class UpgradeEvent : InstallStateUpdatedListener {

    private var downloadStarted = false

    override fun onStateUpdate(state: InstallState) {
        val listeners = InAppUpdater.listeners
        for (listener in listeners) {
            listener.onStateUpdate(state)
        }
        when (state.installStatus()) {
            InstallStatus.PENDING -> listeners.forEach { it.onUpgradePending() }
            InstallStatus.DOWNLOADING -> {
                if (!downloadStarted) {
                    downloadStarted = true
                    listeners.forEach { it.onStartDownload() }
                }
                listeners.forEach { it.onProgress(state.bytesDownloaded(), state.totalBytesToDownload()) }
            }
            InstallStatus.DOWNLOADED -> {
                downloadStarted = false
                listeners.forEach { it.onDownloaded() }
            }
            InstallStatus.INSTALLED -> {
                downloadStarted = false
                listeners.forEach { it.onInstallStopped() }
            }
            InstallStatus.FAILED -> {
                downloadStarted = false
                listeners.forEach { it.onFailed() }
            }
            InstallStatus.CANCELED -> {
                downloadStarted = false
                listeners.forEach { it.onCanceled() }
            }
            else -> {}
        }
    }
}
