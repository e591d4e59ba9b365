package app.tts2

import android.app.Application
import android.content.Context
import appcontext.AppContextHolder

/**
 * Application context of the speech-engine code. The application sets [application]; until it
 * does, [context] falls back to the process-wide [AppContextHolder].
 */
object AppContext {

    @JvmStatic
    var application: Application? = null
        set(value) {
            field = value
            if (value != null && AppContextHolder.appContext == null) {
                AppContextHolder.appContext = value.applicationContext
            }
        }

    @JvmStatic
    val context: Context
        get() = application ?: AppContextHolder.get()

    @JvmStatic
    fun getInstance(): AppContext = this

    /** Sets [application] from the application's context. */
    fun init(context: Context) {
        (context.applicationContext as? Application)?.let { application = it }
    }
}
