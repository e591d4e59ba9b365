package appinfo

import android.content.Context
import android.os.Build

/** Version of an installed app. */
object AppVersion {

    /**
     * Version code of [packageName] (the calling app when null), read with the package manager
     * [flags]; -1 when the package is not found.
     */
    @JvmStatic
    fun code(context: Context, flags: Int, packageName: String?): Long {
        return try {
            val info = context.packageManager.getPackageInfo(packageName ?: context.packageName, flags)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toLong()
            }
        } catch (e: Exception) {
            -1L
        }
    }
}
