package config

import android.content.Context
import app.context.ContextStore
import java.util.UUID

// An anonymous id of this installation, made once and kept in the prefs.
object UserIdentity {

    private const val PREFS = "user_identity"
    private const val KEY_USER_ID = "user_id"

    @JvmStatic
    val userId: String
        @Synchronized get() {
            val prefs = ContextStore.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            var id = prefs.getString(KEY_USER_ID, null)
            if (id.isNullOrEmpty()) {
                id = UUID.randomUUID().toString()
                prefs.edit().putString(KEY_USER_ID, id).apply()
            }
            return id
        }
}
