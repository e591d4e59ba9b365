package rom

import android.os.Build
import java.util.Locale

/** Tells which vendor ROM the device runs, from its system properties. */
object RomChecker {

    private val romProperties = listOf(
        "ro.miui.ui.version.name" to "miui",
        "ro.build.version.emui" to "emui",
        "ro.build.version.opporom" to "coloros",
        "ro.vivo.os.version" to "funtouch",
        "ro.build.version.oneui" to "oneui",
        "ro.flyme.version.id" to "flyme",
    )

    /** Lower-case ROM name ("miui", "emui", ...), else the device maker in lower case. */
    val romName: String by lazy {
        romProperties.firstOrNull { (key, _) -> getProperty(key).isNotEmpty() }?.second
            ?: Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)
    }

    private fun getProperty(key: String): String = try {
        val clazz = Class.forName("android.os.SystemProperties")
        clazz.getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
    } catch (ignore: Throwable) {
        ""
    }
}
