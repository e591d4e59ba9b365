package app.config

import android.content.Context
import appinfo.AppVersion

/**
 * The app's version code, as the upgrade prompts read it. The first commit calls the same
 * function, `f(context, 3, null)`, under other names: AppVersion.code (app.workout.ui.AppUpgradeHelper,
 * which keeps the values it returns in its record of the prompts shown) and AppInfo.getVersion
 * (app.download.AudioFeedbackCallback, sent as "version"); the upgrade dialog and the main screen's
 * upgrade gate keep "<value><separator><count>" records with it (the count restarts with each version).
 */
object ExperimentConfig {

    /** The installed app's version code, read with the package manager [key] (flags); [defaultValue] (or 0) when it cannot be read. */
    @JvmStatic
    fun getIntValue(context: Context, key: Int, defaultValue: Int?): Int {
        val code = AppVersion.code(context, key, null)
        return if (code < 0) defaultValue ?: 0 else code.toInt()
    }
}
