/*
 * Builds the language tag for event logs and a temp file path beside a target. Only Chinese adds
 * the country to the tag, e.g. "zh_CN" but "en". The temp file maps /d/a.zip to /d/tempfb_a.zip.
 */
package app.download

import app.locale.LocaleConfig
import java.io.File

object DownloadUtils {
    fun getLocaleLanguage() =
        if (LocaleConfig.currentLocale.language == "zh") LocaleConfig.currentLocale.language + "_" + LocaleConfig.currentLocale.country else LocaleConfig.currentLocale.language

    fun getTempFile(file: File): File {
        return File(file.parentFile.absolutePath, "tempfb_" + file.name)
    }
}
