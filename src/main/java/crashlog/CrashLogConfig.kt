package crashlog

import android.content.Context
import appcontext.AppContextHolder

/** The context crash notes are written with; null before the application is set up. */
object CrashLogConfig {
    @JvmStatic
    val app: Context?
        get() = AppContextHolder.instance.appContext
}
