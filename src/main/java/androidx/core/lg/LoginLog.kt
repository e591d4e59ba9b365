package androidx.core.lg

import android.util.Log

/** The log of the sign-in flows (tag "Login"). */
object LoginLog {
    private const val TAG = "Login"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
