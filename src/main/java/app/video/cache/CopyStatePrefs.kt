/*
 * Stores and reads per-gender "copy finished" flags in the private "video_sp" preferences. Each
 * key combines the m or w marker with AppInfo.getVersionSuffix, so a flag set under one suffix is
 * not seen under another. A missing key reads as false.
 */
package app.video.cache

import android.content.Context
import appinfo.AppInfo

object CopyStatePrefs {
    @JvmStatic
    fun isCopySuccess(context: Context, male: Boolean): Boolean {
        // Returns false until setCopySuccess has run for the same gender and suffix, because false
        // is the default.
        return if (male) {
            context.getSharedPreferences("video_sp", Context.MODE_PRIVATE)
                .getBoolean("video_data_m_copy_success_${AppInfo.getVersionSuffix(context)}", false)
        } else {
            context.getSharedPreferences("video_sp", Context.MODE_PRIVATE)
                .getBoolean("video_data_w_copy_success_${AppInfo.getVersionSuffix(context)}", false)
        }
    }

    @JvmStatic
    fun setCopySuccess(context: Context, male: Boolean) {
        if (male) {
            context.getSharedPreferences("video_sp", Context.MODE_PRIVATE)
                .edit().putBoolean("video_data_m_copy_success_${AppInfo.getVersionSuffix(context)}", true).apply()
        } else {
            context.getSharedPreferences("video_sp", Context.MODE_PRIVATE)
                .edit().putBoolean("video_data_w_copy_success_${AppInfo.getVersionSuffix(context)}", true).apply()
        }
    }
}
