package appinfo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** Facts about the installed app. */
object AppInfo {

    /**
     * The version code of the installed app as text, e.g. "57": keys built with it change with
     * each app update. Empty when the package cannot be read.
     */
    @JvmStatic
    fun getVersionSuffix(context: Context): String {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toString() else {
                @Suppress("DEPRECATION")
                info.versionCode.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The version name of the installed app, e.g. "1.2.3", read with the PackageManager [flags];
     * [fallback] (or "") when the package cannot be read.
     */
    @JvmStatic
    fun getVersion(context: Context, flags: Int, fallback: String?): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, flags).versionName ?: (fallback ?: "")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            fallback ?: ""
        }
    }
}
