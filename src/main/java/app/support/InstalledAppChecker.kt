/*
 * Tells whether either of two packages, whose names are decoded when the object loads, is present
 * on the device. Each check lists installed packages, looks for an exact name match and returns
 * true on the first hit. It returns false when nothing matches or when the lookup throws any
 * Exception or Error.
 */
package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import strings.StringDecoder

object InstalledAppChecker {

    @JvmField
    val firstPackage: String = StringDecoder.decodeString("", "")
    @JvmField
    val secondPackage: String = StringDecoder.decodeString("", "")

    @JvmStatic
    fun hasSecondPackage(context: Context): Boolean {
        try {
            // MATCH_UNINSTALLED_PACKAGES also lists apps removed with their data kept, so such a
            // package still counts as present.
            val packageInfos = context.packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES)

            if (packageInfos.size > 0) {
                for (pn in packageInfos) {
                    // Entries with an empty package name are skipped before comparing.
                    if (!TextUtils.isEmpty(pn.packageName) && pn.packageName == secondPackage) {
                        return true  // 已安装
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        return false
    }


    @JvmStatic
    fun hasFirstPackage(context: Context): Boolean {
        try {
            val packageInfos = context.packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES)
            if (packageInfos.size > 0) {
                for (pn in packageInfos) {
                    if (!TextUtils.isEmpty(pn.packageName) && pn.packageName == firstPackage) {
                        return true  // 已安装
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        return false
    }
}
