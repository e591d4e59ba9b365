package inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/** Readings of the store's answer to an update check. */
object UpdateInfoUtils {

    /** A newer version can be downloaded. */
    @JvmStatic
    fun isAvailable(info: AppUpdateInfo): Boolean =
        info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

    /** The newer version is downloaded and waits to be installed. */
    @JvmStatic
    fun isDownloaded(info: AppUpdateInfo): Boolean =
        info.installStatus() == InstallStatus.DOWNLOADED

    /** The answer as text, for the log. */
    @JvmStatic
    fun describe(info: AppUpdateInfo): String =
        "availability=" + info.updateAvailability() +
            ", status=" + info.installStatus() +
            ", version=" + info.availableVersionCode() +
            ", stalenessDays=" + info.clientVersionStalenessDays() +
            ", priority=" + info.updatePriority()
}
