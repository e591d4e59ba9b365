package platform

import android.content.Context
import app.util2.EventLogger

/** Marks the user with an analytics property; nothing leaves the device. */
object UserProperty {
    @JvmStatic
    fun set(context: Context, value: String) {
        EventLogger.log(context, "user_property", value)
    }
}
