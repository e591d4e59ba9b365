package intervals

import android.content.Context
import prefs.PreferenceStore

/**
 * How long a started full-screen ad load may run without bringing an ad before it is dropped and
 * started again: the remote value "ad_load_interval_seconds", 60 seconds when none is stored.
 */
object LoadIntervalConfig {
    private const val KEY = "ad_load_interval_seconds"
    private const val DEFAULT_SECONDS = 60L

    @JvmStatic
    fun getIntervalMillis(context: Context): Long {
        val seconds = PreferenceStore.getRemoteString(context, DEFAULT_SECONDS.toString(), KEY)
            .trim().toLongOrNull()?.takeIf { it > 0 } ?: DEFAULT_SECONDS
        return seconds * 1000L
    }

    /** The same as [getIntervalMillis], under the name the water card uses. */
    @JvmStatic
    fun getReloadIntervalMs(context: Context): Long = getIntervalMillis(context)
}
