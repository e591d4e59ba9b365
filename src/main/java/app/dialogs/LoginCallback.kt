/*
 * Auth callback that only reports outcomes: success and error are logged as results to analytics,
 * the error together with its exception, and a cancel just writes a debug log.
 */
package app.dialogs

import com.google.firebase.auth.FirebaseUser as UserAccount
import app.analytics.AnalyticsRegistry
import auth.Logger2
import app.params.decodeString
import auth.AuthCallback

/**
 * 作用：处理登录结果回调。
 */
class LoginCallback : AuthCallback {

    override fun onSuccess(user: UserAccount) {
        AnalyticsRegistry.instance.logResult(decodeString("", ""), true)
    }

    override fun onCancel() {
        Logger2.debug(decodeString("", ""))
    }

    override fun onError(e: Exception?) {
        AnalyticsRegistry.instance.logResultWithError(decodeString("", ""), false, e)
    }
}
