package prefs

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import appcontext.AppContextHolder

/**
 * The app's default preferences, and the values of its remote configuration as last stored on
 * the device (a key not stored yet reads as its default).
 */
object PreferenceStore {

    private const val REMOTE_FILE = "remote_config"
    private const val CONFIG_KEY = "config"
    private const val AD_IDS_KEY = "ad_ids"

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = getPrefs(context)

    private fun remote(context: Context? = AppContextHolder.appContext): SharedPreferences? =
        context?.getSharedPreferences(REMOTE_FILE, Context.MODE_PRIVATE)

    /** Stores a remote value, as a fetch of the remote configuration hands it over. */
    @JvmStatic
    fun putRemoteString(context: Context, key: String, value: String?) {
        remote(context)?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String =
        remote()?.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getRemoteString(key: String, defaultValue: String): String = getString(key, defaultValue)

    @JvmStatic
    fun getRemoteString(context: Context, defaultValue: String?, key: String): String =
        remote(context)?.getString(key, defaultValue ?: "") ?: (defaultValue ?: "")

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        val value = remote(context)?.getString(key, null) ?: return defaultValue
        return when (value.trim().lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> defaultValue
        }
    }

    /** The whole remote configuration (JSON), or "" when none is stored. */
    @JvmStatic
    fun getRemoteConfig(context: Context): String = remote(context)?.getString(CONFIG_KEY, "") ?: ""

    @JvmStatic
    fun readConfig(context: Context): String = getRemoteConfig(context)

    /** The ad unit ids stored from the remote configuration (JSON), or "". */
    @JvmStatic
    fun read(context: Context): String = remote(context)?.getString(AD_IDS_KEY, "") ?: ""

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)
}
