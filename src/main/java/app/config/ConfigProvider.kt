package app.config

import android.content.Context
import app.context.ContextStore

// The stored consent state: a session id (-1 when no consent form was ever answered) and its flags.
class ConfigProvider private constructor(private val context: Context) {

    class Info(val sessionId: Long, val flags: Int)

    fun info(): Info {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return Info(prefs.getLong(KEY_SESSION, -1L), prefs.getInt(KEY_FLAGS, 0))
    }

    fun save(sessionId: Long, flags: Int) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putLong(KEY_SESSION, sessionId)
            .putInt(KEY_FLAGS, flags)
            .apply()
    }

    companion object {
        private const val PREFS = "consent_config"
        private const val KEY_SESSION = "session_id"
        private const val KEY_FLAGS = "flags"

        @JvmStatic
        fun current(): ConfigProvider = ConfigProvider(ContextStore.context)
    }
}
