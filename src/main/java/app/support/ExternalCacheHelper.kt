/*
 * Builds a path by appending a decoded suffix to the app's external cache directory, makes sure
 * that directory exists through FileUtils.ensureDir, and returns its absolute path.
 */
package app.support

import android.content.Context
import text.CipherUtils
import java.io.File
import storage.FileUtils

/**
 *
 * 外部缓存目录帮助类。
 *
 */
object ExternalCacheHelper {
    /**
     *
     * 获取外部缓存目录。
     *
     * @param context 上下文
     * @return 路径
     */
    @JvmStatic
    fun getExternalCachePath(context: Context): String {
        val file = File(CipherUtils.appendDecoded(StringBuilder().append(context.externalCacheDir), "WEMQYSJoa1QDbRBzQW8hZS8=", "WLwbQ4g7"))
        FileUtils.ensureDir(file)
        return file.absolutePath
    }
}
