package com.cylalor.permissionguide.utils

import android.content.res.AssetManager
import app.util.CommonUtils

/** Reads the permission guide's data files from the app's assets. */
object DataUtils {

    /**
     * The text of asset [fileName]: read through the native decoder when it is loaded, else as plain
     * UTF-8 text; "" when the asset is missing.
     */
    @JvmStatic
    fun getData(assets: AssetManager, fileName: String): String {
        val decoded = CommonUtils.loadAllJson(assets, fileName)
        if (decoded != null) {
            return decoded
        }
        return try {
            assets.open(fileName).use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: Exception) {
            ""
        }
    }
}
