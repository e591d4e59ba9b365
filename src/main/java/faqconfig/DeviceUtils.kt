package faqconfig

/** Device and language state of the FAQ/data module: the language codes it knows, each mapped to itself or a replacement. */
class DeviceUtils private constructor() {

    val languageMap: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    companion object {
        private val sharedInstance by lazy { DeviceUtils() }

        @JvmStatic
        fun getInstance(): DeviceUtils = sharedInstance

        /** Whether the context's language is written right to left. */
        /** Whether the screen is a tablet's (smallest width 600dp or more). */
        @JvmStatic
        fun isTablet(context: android.content.Context): Boolean =
            context.resources.configuration.smallestScreenWidthDp >= 600

        @JvmStatic
        fun isRtl(context: android.content.Context?): Boolean = lib.framework.main.common.locale.RtlUtils.isRtl(context)
    }
}
