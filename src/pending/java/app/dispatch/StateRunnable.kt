package app.dispatch

import android.content.SharedPreferences
import app.crash.CrashGuard
import app.holder.StateHolder
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity
import com.facebook.appevents.w_2
import com.inmobi.media.Xn

class StateRunnable(@JvmField val action: Any, @JvmField val actionType: Int) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> Xn.c(action as Xn)
            1 -> (action as RemoveAdsActivity).finish()
            2 -> (action as StateHolder).ready = true
            else -> {
                val userData = action as String
                if (!CrashGuard.isCrashing(w_2::class.java)) {
                    try {
                        if (!w_2.d.get()) {
                            w_2.a.b()
                        }
                        val prefs: SharedPreferences = w_2.c
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property sharedPreferences has not been initialized"
                            )
                        prefs.edit()
                            .putString("com.facebook.appevents.UserDataStore.internalUserData", userData)
                            .apply()
                    } catch (e: Throwable) {
                        CrashGuard.handle(w_2::class.java, e)
                    }
                }
            }
        }
    }
}
