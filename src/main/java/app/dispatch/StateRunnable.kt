/*
 * Runs one of several deferred state changes chosen by actionType. Unlisted types store a
 * user-data string in UserDataStore's shared preferences. Private library fields are read by
 * reflection, and the store is initialized first when it is not yet ready.
 */
package app.dispatch

import android.content.SharedPreferences
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.holder.StateHolder
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity
import com.facebook.appevents.UserDataStore
import com.inmobi.media.Xn

class StateRunnable(@JvmField val action: Any, @JvmField val actionType: Int) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> Xn.c(action as Xn)
            1 -> (action as RemoveAdsActivity).finish()
            // Sets the holder's ready flag to true.
            2 -> (action as StateHolder).ready = true
            else -> {
                val userData = action as String
                // The whole write is skipped while UserDataStore is flagged as crashing.
                if (!CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
                    try {
                        // Reads the private static initialized flag and calls initStore only when
                        // it is false, so sharedPreferences is set before it is read; a missing
                        // field throws NoSuchFieldException, which the catch below handles.
                        if (!(UserDataStore::class.java.getDeclaredField("initialized").apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicBoolean).get()) { // private in the library
                            UserDataStore.initStore()
                        }
                        // A null field becomes an UninitializedPropertyAccessException with a
                        // lateinit-style message, which the outer catch passes to
                        // CrashShieldHandler.
                        val prefs: SharedPreferences = UserDataStore::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }.get(null) as SharedPreferences? // private in the library
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property sharedPreferences has not been initialized"
                            )
                        // Replaces any earlier value under this fixed key, and apply writes
                        // asynchronously.
                        prefs.edit()
                            .putString("com.facebook.appevents.UserDataStore.internalUserData", userData)
                            .apply()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, UserDataStore::class.java)
                    }
                }
            }
        }
    }
}
