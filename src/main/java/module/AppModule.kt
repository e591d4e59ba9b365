package module

import appcontext.AppContextHolder
import common.FaqLoader
import faqconfig.DataConfig

/**
 * The app's FAQ/data module: holds the configuration the application hands it at start (FAQ
 * groups, text replacer, language settings, action codes to leave untranslated).
 */
object AppModule {

    /** Set by the application before [init]. */
    @JvmStatic
    var config: DataConfig = DataConfig()

    /** True once [init] has run. */
    @JvmStatic
    var initialized = false
        private set

    /** Takes the configuration set in [config] into use; later calls change nothing. */
    @JvmStatic
    @Synchronized
    fun init() {
        if (initialized) {
            return
        }
        initialized = true
        // The FAQ items are string resources named in the groups: resolved here once, so that each screen that
        // shows an item (the result page's FAQ card too) has its question and answer.
        AppContextHolder.appContext?.let { FaqLoader.resolveAll(it) }
    }

    /** Runs [init] if the application has not yet. */
    @JvmStatic
    fun ensureInitialized() {
        if (!initialized) {
            init()
        }
    }

    /** The module's configuration, taken into use first if needed. */
    @JvmStatic
    val instance: DataConfig
        get() {
            ensureInitialized()
            return config
        }
}
