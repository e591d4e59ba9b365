package env

import android.content.Context

// Checks of the environment the app runs in.
object AppEnv {

    private const val APP_ID = "ralrerio.dumbbellapp.homeworkout"

    /** The app runs under its own application id (not a repackaged copy). */
    @JvmStatic
    fun verify(context: Context): Boolean {
        return context.packageName == APP_ID
    }

    /** Sounds play at half volume when the user chose so. */
    @JvmStatic
    val halfVolume: Boolean
        get() = try {
            val context = app.context.ContextStore.context
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("half_volume", false)
        } catch (e: Exception) {
            false
        }
}
