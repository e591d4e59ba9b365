package install

import android.content.Context
import appinfo.AppVersion

// The installed version code of a package. The application compares it with the version stored at
// the last start (UserStatePrefs "app_version") to tell a new user, an upgrade and a normal start,
// and keeps it as the install version ("install_version") on the first start.
object InstallStateHelper {

    /** Version code of [packageName], read with the package manager [flags] (as AppVersion.code); -1 when not found. */
    @JvmStatic
    fun getInstallState(context: Context, flags: Int, packageName: String): Int {
        return AppVersion.code(context, flags, packageName).toInt()
    }
}
