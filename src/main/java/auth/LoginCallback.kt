package auth

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import auth.LoginPrefs.loggedIn
import callback.SyncCallbackWrapper

// Tells a signed-in user once that the account system is being upgraded.
object LoginCallback {

    private const val PREFS = "login_upgrade_hint"
    private const val KEY_SHOWN = "upgrade_hint_shown"

    @JvmStatic
    fun showUpgradeHint(
        activity: Activity,
        tip: String,
        callback: SyncCallbackWrapper,
        force: Boolean,
        title: String?
    ) {
        if (activity.isFinishing) {
            return
        }
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (!force && (!loggedIn || prefs.getBoolean(KEY_SHOWN, false))) {
            return
        }
        prefs.edit().putBoolean(KEY_SHOWN, true).apply()
        val builder = AlertDialog.Builder(activity)
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        builder.setMessage(tip)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                callback.onConfirm()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                callback.onCancel()
            }
            .show()
    }
}
