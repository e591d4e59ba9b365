package inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo

/** The plain update check: its result is reported to every update listener. */
class DefaultUpdateCheck : UpdateInfoCallback {
    override fun onResult(info: AppUpdateInfo?) {
        for (listener in InAppUpdater.listeners) {
            listener.onStatusChanged(info)
        }
    }
}
