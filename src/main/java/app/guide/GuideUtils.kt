package app.guide

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.guide.vendor.DefaultGuide
import app.guide.vendor.GuideStrategy
import app.guide.vendor.HuaweiGuide
import app.guide.vendor.LenovoGuide
import app.guide.vendor.NoGuide
import app.guide.vendor.OppoGuide
import app.guide.vendor.SamsungGuide
import app.guide.vendor.SonyGuide
import app.guide.vendor.StockGuide
import app.guide.vendor.XiaomiGuide
import java.util.Locale

/** Device checks of the vendor guides (battery and auto-start settings pages). */
object GuideUtils {

    private var romHelper: GuideStrategy? = null

    /**
     * The guide of this phone's maker, chosen by [Build.MANUFACTURER] and kept for later calls.
     * Its section of the bundled guide config is named after the maker (e.g. "Huawei"); makers
     * without a guide of their own get [DefaultGuide] on their own section, stock Android
     * [StockGuide], an unknown maker [NoGuide].
     */
    @JvmStatic
    @Synchronized
    fun getRomHelper(context: Context): GuideStrategy {
        romHelper?.let { return it }
        val appContext = context.applicationContext ?: context
        val maker = (Build.MANUFACTURER ?: "").trim()
        val name = maker.lowercase(Locale.ROOT)
        val helper: GuideStrategy = when {
            name.isEmpty() || name == "unknown" -> NoGuide(appContext, "")
            name.contains("huawei") || name.contains("honor") -> HuaweiGuide(appContext, "Huawei")
            name.contains("xiaomi") || name.contains("redmi") -> XiaomiGuide(appContext, "Xiaomi")
            name.contains("oppo") || name.contains("realme") || name.contains("oneplus") -> OppoGuide(appContext, "Oppo")
            name.contains("samsung") -> SamsungGuide(appContext, "Samsung")
            name.contains("sony") -> SonyGuide(appContext, "Sony")
            name.contains("lenovo") || name.contains("zuk") -> LenovoGuide(appContext, "Lenovo")
            name == "google" || name.contains("motorola") || name.contains("nokia") -> StockGuide(appContext, "Google")
            else -> DefaultGuide(appContext, maker.replaceFirstChar { it.titlecase(Locale.ROOT) })
        }
        romHelper = helper
        return helper
    }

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
