package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import ralrerio.dumbbellapp.homeworkout.permission.HealthPermissionCallback

/**
 * Answer to the sheet shown when the activity-recognition permission can no longer be asked for:
 * confirm opens the app's system settings page, where the user can grant it.
 */
class GoToSettingsCallback(private val fragment: Fragment) : HealthPermissionCallback {
    override fun onConfirm() {
        val context = fragment.context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // The same flags as the older permission dialog's settings button (app.settings.ClickHandler).
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCancel() {}
}
