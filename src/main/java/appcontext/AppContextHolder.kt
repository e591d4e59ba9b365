package appcontext

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Holds the application context for code that has none at hand, and a few facts about the
 * running app: whether this is the main process and whether the user is new.
 */
object AppContextHolder {

    /** Set by the application (or its init provider) as early as it starts. */
    @JvmField
    var appContext: Context? = null

    /** True for the first run after install; set by the application at start-up. */
    @JvmStatic
    var isNewUser: Boolean = false

    private var processName: String? = null

    @JvmStatic
    val instance: AppContextHolder
        get() = this

    @JvmStatic
    fun get(): Context = appContext ?: throw IllegalStateException("application context not set")

    @JvmStatic
    fun getContext(): Context = get()

    @JvmStatic
    fun getAppContext(): Context = get()

    @JvmStatic
    @get:JvmName("contextValue")
    val context: Context
        get() = get()

    /** Forgets what was read from the system, so that it is read again on next use. */
    @JvmStatic
    fun refresh() {
        processName = null
        appContext = appContext?.applicationContext ?: appContext
    }

    /** Whether the code runs in the app's main process (named as the package). */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = processName ?: currentProcessName(context).also { processName = it }
        return name == null || name == context.packageName
    }

    private fun currentProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= 28) return Application.getProcessName()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }

    /** Wraps [context]; its [Wrapper.base] wraps the application context. */
    fun getWrapper(context: Context): Wrapper = Wrapper(context)

    class Wrapper(val context: Context) {
        val base: Wrapper
            get() = Wrapper(appContext ?: context.applicationContext ?: context)
    }
}
