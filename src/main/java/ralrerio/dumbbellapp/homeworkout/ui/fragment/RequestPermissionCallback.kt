package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import ralrerio.dumbbellapp.homeworkout.permission.HealthPermissionCallback

/**
 * Answer to the rationale sheet of the activity-recognition permission: confirm asks for the
 * permission again (request code 1001, as the step card's own request).
 */
class RequestPermissionCallback(private val fragment: Fragment) : HealthPermissionCallback {
    override fun onConfirm() {
        if (Build.VERSION.SDK_INT >= 29 && fragment.isAdded) {
            fragment.requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), 1001)
        }
    }

    override fun onCancel() {}
}
