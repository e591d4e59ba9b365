package inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo

/** An update check whose result goes to [callback] (the check has already kept the answer). */
class UpdateCheckAdapter(private val callback: UpdateInfoCallback) : UpdateInfoCallback {
    override fun onResult(info: AppUpdateInfo?) {
        callback.onResult(info)
    }
}
