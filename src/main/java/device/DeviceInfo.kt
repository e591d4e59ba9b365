package device

import android.content.Context
import android.os.Build

/** A short description of the device for the event log. */
object DeviceInfo {

    /** Bit of [parts]: the maker and model, e.g. "Google Pixel 7". */
    const val MODEL = 1

    /** Bit of [parts]: the Android version and API level, e.g. "Android 14 (34)". */
    const val OS = 2

    /**
     * The parts of the description chosen by the bits of [parts], joined by ", ", then [extra]
     * when given; e.g. describe(context, 3, null) is "Google Pixel 7, Android 14 (34)".
     */
    @JvmStatic
    fun describe(context: Context, parts: Int, extra: String?): String {
        val items = ArrayList<String>()
        if (parts and MODEL != 0) {
            items.add("${Build.MANUFACTURER} ${Build.MODEL}")
        }
        if (parts and OS != 0) {
            items.add("Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})")
        }
        if (!extra.isNullOrEmpty()) {
            items.add(extra)
        }
        return items.joinToString(", ")
    }
}
