/*
 * Zero-argument function whose result depends on kind: kinds 0 to 2 return a static call's result,
 * kind 3 returns Unit, and any other kind wraps the p_2 from i.c.value in a new o_2.
 */
package app.dispatch

import com.inmobi.media.Nc_2
import com.inmobi.media.gi_2
import com.inmobi.media.z5_2
import com.moloco.sdk.service_locator.i
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.p_2

class SwitchSupplier2(private val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (this.kind) {
            0 -> return Nc_2.a()
            1 -> return gi_2.A()
            2 -> return z5_2.c()
            3 -> return Unit
            else -> {
                // The cast throws ClassCastException if i.c.value holds anything other than a p_2.
                val value = i.c.value as p_2
                return o_2(value)
            }
        }
    }
}
