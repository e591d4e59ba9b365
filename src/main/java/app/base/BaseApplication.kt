/*
 * Sets up the process at application start. attachBaseContext first checks for the target process.
 * On VMs without built-in multidex, it loads the secondary dex files from the APK and then calls
 * the onAppReady hook. onCreate stops non-main processes, makes sure Firebase and the startup
 * services exist, and registers error monitoring; on first launch it stores the new-user flag and
 * picks a weight unit from the locale country.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import android.os.Process
import android.util.Log
import app.base2.LocaleApplication
import app.bootstrap.StartupInitializer
import app.cache.WorkoutCache
import app.config.ConfigProvider
import app.context.ContextStore
import com.google.firebase.FirebaseApp
import app.errors.DefaultErrorHandler
import app.locale.LocaleConfig
import auth.Logger2
import app.monitor.ErrorMonitor
import app.monitor.MonitorRegistrar
import app.multidex.MultiDexInstaller
import app.params.decodeString
import appcontext.AppContextHolder
import app.prefs.AppPreferences
import app.startup.ProcessStartup
import app.support.WorkoutRepository
import analytics.ActivityLogger
import app.tts2.AppContext
import app.weight.HealthPrefs
import java.io.File

// Base application: installs MultiDex and runs the process-wide initialization.
abstract class BaseApplication : LocaleApplication() {

    final override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Other processes skip both dex installation and onAppReady.
        if (!isTargetProcess()) {
            return
        }
        Log.i("MultiDex", "Installing application")
        run install@{
            if (MultiDexInstaller.vmHasMultidexSupport) {
                Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
            } else {
                try {
                    val applicationInfo = try {
                        // A null base throws NullPointerException, which is a RuntimeException, so
                        // the catch below turns it into the null skip path.
                        base!!.applicationInfo
                    } catch (e: RuntimeException) {
                        Log.w(
                            "MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e
                        )
                        null
                    }
                    if (applicationInfo == null) {
                        Log.i(
                            "MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                        )
                        // Leaves only the run block, so onAppReady at the end still runs.
                        return@install
                    }
                    MultiDexInstaller.installSecondaryDexes(
                        base!!,
                        File(applicationInfo.sourceDir),
                        File(applicationInfo.dataDir)
                    )
                } catch (e: Exception) {
                    Log.e("MultiDex", "MultiDex installation failure", e)
                    // Any install failure is rethrown as a RuntimeException carrying the original
                    // message, which stops the application from starting.
                    throw RuntimeException("MultiDex installation failed (" + e.message + ").")
                }
                Log.i("MultiDex", "install done")
            }
        }
        onAppReady(this@BaseApplication)
    }

    open fun onAppReady(base: BaseApplication) {}

    /**
     * Subclass hook, called once from onCreate; its result becomes WorkoutCache.repository.
     */
    open fun createModule() = WorkoutRepository()

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Set before super so code reacting to the configuration change can already reach the
        // application.
        AppContext.application = this@BaseApplication
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        // Stored before the process checks, so every process gets it.
        ContextStore.context = applicationContext
        if (!isTargetProcess()) {
            return
        }
        if (!AppContextHolder.isMainProcess(this@BaseApplication)) {
            // Any process other than the main one ends itself here, so nothing below runs outside
            // the main process.
            Process.killProcess(Process.myPid())
            return
        }
        Logger2.log(decodeString("", ""))
        try {
            // getInstance throws IllegalStateException while the default Firebase app is missing,
            // and only then is it initialized explicitly.
            FirebaseApp.getInstance()
        } catch (e: IllegalStateException) {
            try {
                FirebaseApp.initializeApp(applicationContext)
            } catch (e: Throwable) {
                // A failed fallback initialization is ignored.
            }
        }

        StartupInitializer.initialize(this@BaseApplication)

        val iGenSessionLogListener = BooleanLogListener()
        ErrorMonitor.instance().enabled = true
        val gdprAllowed = try {
            // True when sessionId is -1 or flags is 0; an exception while reading the config
            // yields false, so ProcessStartup below is skipped.
            ConfigProvider.current().info().sessionId == -1L || ConfigProvider.current().info().flags == 0
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
        MonitorRegistrar.register(iGenSessionLogListener)
        if (gdprAllowed) {
            ProcessStartup.start(this@BaseApplication)
        }
        try {
            ActivityLogger.errorHandler = DefaultErrorHandler()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        // A missing key reads as true, so the first launch counts as new; the flag is then stored
        // as false with the current time, written asynchronously by apply.
        if (AppPreferences.preferences().getBoolean("is_new_user", true)) {
            AppContextHolder.isNewUser = true
            val editor = AppPreferences.preferences().edit()
            editor.putBoolean("is_new_user", false)
            editor.putLong("is_new_user__udt", System.currentTimeMillis())
            editor.apply()
        }
        WorkoutCache.repository = createModule()
        if (AppContextHolder.isNewUser) {
            val locale = LocaleConfig.locale
            // Runs only while isNewUser is set. The upper-cased country code is compared with
            // eleven decoded codes: a match sets weight unit 0, and any other country sets 1.
            when (locale.country.uppercase()) {
                decodeString("", ""),
                decodeString("", ""),
                decodeString("", ""),
                decodeString("", ""),
                decodeString("", ""),
                decodeString("", ""),
                decodeString("", ""),
                decodeString("", ""),
                decodeString("", ""),
                decodeString("", ""),
                decodeString("", "")
                        -> {
                    HealthPrefs.setWeightUnitAndSync(0)
                }

                else -> {
                    HealthPrefs.setWeightUnitAndSync(1)
                }
            }
        }
    }

    companion object {
        const val installFlag = 0
    }
}
