package crash

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The app's crash reporting: caught exceptions and the user id go to Crashlytics. */
class CrashReporter private constructor() {

    /** Turns on the collection of crash reports. */
    fun init() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    fun setUserId(userId: String?) {
        FirebaseCrashlytics.getInstance().setUserId(userId ?: "")
    }

    companion object {
        private const val TAG = "CrashReporter"

        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance

        /** Records a caught exception (not a crash) with the crash reports. */
        @JvmStatic
        fun report(throwable: Throwable) {
            Log.e(TAG, "reported exception", throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        /** Records a caught exception of the given screen or service, as [report] does. */
        @JvmStatic
        fun logException(context: android.content.Context?, throwable: Throwable) = report(throwable)
    }
}
