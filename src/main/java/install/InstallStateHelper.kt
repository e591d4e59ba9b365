package install

import android.content.Context
import android.content.pm.PackageManager

// A stable group (0 until [groups]) of an installation, taken from the first-install time of a package.
object InstallStateHelper {

    @JvmStatic
    fun getInstallState(context: Context, groups: Int, packageName: String): Int {
        if (groups <= 0) {
            return 0
        }
        return try {
            val info = context.packageManager.getPackageInfo(packageName, 0)
            ((info.firstInstallTime / 1000L) % groups).toInt()
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }
}
