/*
 * Returns a value chosen by actionType, casting action to the type each branch needs. Branches
 * that only perform a side effect return Unit.
 */
package app.dispatch

import android.content.Context
import android.os.PowerManager
import app.debugmenu.DebugPrefs
import androidx.compose.runtime.MutableState as StateValue
import com.inmobi.media.Xn
import com.moloco.sdk.acm.services.e_2
import com.moloco.sdk.internal.publisher.c0_2

class ValueProvider(@JvmField val action: Any, @JvmField val actionType: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (actionType) {
        0 -> Xn.b(action as Xn)
        1 -> {
            (action as StateValue<Boolean>).apply {
                // Flips the boolean state and saves the new value to DebugPrefs.languageSpError,
                // so the two stay in step.
                value = !value
                DebugPrefs.languageSpError = value
            }
            Unit
        }
        2 -> (action as e_2).let {
            // The cast to a non-null PowerManager throws if getSystemService returns null.
            val pm = it.a.getSystemService(Context.POWER_SERVICE) as PowerManager
            pm
        }
        3 -> {
            (action as Function0<*>).invoke()
            Unit
        }
        else -> {
            (action as c0_2).b()
            Unit
        }
    }
}
