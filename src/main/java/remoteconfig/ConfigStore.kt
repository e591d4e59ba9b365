package remoteconfig

import android.content.Context
import prefs.PreferenceStore

/**
 * The values of the remote configuration as last stored on the device ([PreferenceStore]); a key
 * not stored reads as the default the caller passes.
 */
class ConfigStore private constructor() {

    fun getString(key: String, defaultValue: String): String = PreferenceStore.getString(key, defaultValue)

    companion object {
        private val instance = ConfigStore()

        /** The store; the context is not needed (the application's is used). */
        @JvmStatic
        fun getInstance(context: Context?): ConfigStore = instance
    }
}
