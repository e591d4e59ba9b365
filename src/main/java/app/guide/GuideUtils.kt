package app.guide

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** Device checks of the vendor guides (battery and auto-start settings pages). */
object GuideUtils {

    /** Package of the home app (launcher) the device uses; "" when none is found. */
    @JvmStatic
    fun getHomePackageName(context: Context): String {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        return try {
            val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            info?.activityInfo?.packageName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** Whether some installed app can open [intent]. */
    @JvmStatic
    fun isIntentResolvable(context: Context, intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        return try {
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** A system property of the device's build (e.g. a vendor ROM version); "" when it is not set. */
    @JvmStatic
    fun getSystemProperty(key: String): String {
        return try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val get = systemProperties.getMethod("get", String::class.java, String::class.java)
            (get.invoke(null, key, "") as String?) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
