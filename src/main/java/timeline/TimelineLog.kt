package timeline

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Writes a point in time with a label to the debug log. */
object TimelineLog {
    private const val TAG = "TimelineLog"

    @JvmStatic
    fun mark(time: Long, label: String) {
        Log.d(TAG, label + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date(time)))
    }
}
