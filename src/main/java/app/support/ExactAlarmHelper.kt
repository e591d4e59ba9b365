/*
 * Checks for and requests the Android 12+ grant to set exact alarms. canScheduleExactAlarms2 asks
 * the AlarmManager on API 31 and above. openExactAlarmSettings starts a settings screen and
 * reports nothing back. requestExactAlarmPermission2 launches the request screen through the
 * activity's result registry and tells onResult the state read after the user returns.
 */
package app.support

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import strings.StringDecoder

object ExactAlarmHelper {

    const val MODE = 0

    init {
        StringDecoder.decodeString("", "")
    }

    /**
     * 是否可以设置精确闹钟 (Android 12+)
     */
    @JvmStatic
    fun canScheduleExactAlarms2(activity: Activity): Boolean {
        // Below API 31 no grant exists, so exact alarms count as allowed.
        val service = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        return if (service) {
            val service = activity.getSystemService(StringDecoder.decodeString("", ""))
            (service as AlarmManager).canScheduleExactAlarms()
        } else {
            true
        }
    }


    @JvmStatic
    fun openExactAlarmSettings(activity: ActivityWrapper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                val intent = Intent(StringDecoder.decodeString("", ""))
                // The data URI is a decoded prefix followed by the package name. Any launch
                // failure is printed and ignored, and below API 31 the method does nothing.
                intent.data = Uri.parse(StringDecoder.decodeString("", "") + Uri.parse(activity.packageName))
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the system page where the user allows exact alarms (Android 12+), and reports whether
     * exact alarms are allowed once the user comes back; reports at once when they already are.
     */
    @JvmStatic
    fun requestExactAlarmPermission2(activity: ComponentActivity, onResult: (Boolean) -> Unit) {
        if (canScheduleExactAlarms2(activity)) {
            onResult(true)
            return
        }
        // Declared before register so the callback can unregister its own launcher after a single
        // result; each request then registers afresh under the fixed key.
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "exact_alarm_permission", ActivityResultContracts.StartActivityForResult()
        ) {
            launcher?.unregister()
            // The grant is read again from AlarmManager rather than taken from the activity
            // result.
            onResult(canScheduleExactAlarms2(activity))
        }
        try {
            launcher.launch(
                Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + activity.packageName))
            )
        } catch (e: Exception) {
            // If the screen cannot be started, the launcher is released and the caller is told
            // false, so onResult still gets an answer.
            e.printStackTrace()
            launcher.unregister()
            onResult(false)
        }
    }
}
