package inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo

/** Receives the result of an update check: the store's answer, or null when the check failed. */
fun interface UpdateInfoCallback {
    fun onResult(info: AppUpdateInfo?)
}
