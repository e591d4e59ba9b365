package app.support

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.os.Build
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
                intent.data = Uri.parse(StringDecoder.decodeString("", "") + Uri.parse(activity.packageName))
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
