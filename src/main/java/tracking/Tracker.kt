package tracking

import android.content.Context
import app.util2.EventLogger

/** Analytics user properties of the workout screen; nothing leaves the device. */
object Tracker {

    /** Told of each event sent, when set. */
    interface Listener {
        fun onEvent()
    }

    @JvmStatic
    var listener: Listener? = null

    @JvmStatic
    fun setProperty(context: Context, name: String, value: String) {
        EventLogger.log(context, name, value)
    }
}
