package inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState

/** Follows an in-app update: each install state, and the steps it goes through. */
interface InAppUpdateListener {
    /** Every install state the store reports. */
    fun onStateUpdate(state: InstallState)

    /** Bytes downloaded so far, of the total. */
    fun onProgress(downloadedBytes: Long, totalBytes: Long)

    fun onStartDownload()

    /** The update waits to start downloading. */
    fun onUpgradePending()

    /** The update was installed: the flow is over. */
    fun onInstallStopped()

    fun onFailed()

    fun onCanceled()

    /** The update is downloaded and waits to be installed. */
    fun onDownloaded()

    /** Result of an update check: the store's answer, or null when the check failed. */
    fun onStatusChanged(info: AppUpdateInfo?)
}
