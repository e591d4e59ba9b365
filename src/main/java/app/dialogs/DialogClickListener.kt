/*
 * Signs the user out and logs an analytics event when any dialog button is pressed while the check
 * on the owner's activity fails; if the check passes, the click does nothing.
 */
package app.dialogs

import android.content.DialogInterface
import app.analytics.AnalyticsRegistry
import app.fit.ObteNoChecker
import app.params.decodeString
import auth.LoginManager

/**
 * 作用：处理对话框点击事件
 */
class DialogClickListener(private val owner: AccountDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when {
            !ObteNoChecker.isGranted(owner.activity) -> {
                LoginManager.signOut(owner.context)
                AnalyticsRegistry.instance.logEvent(decodeString("", ""))
            }
        }
    }
}
