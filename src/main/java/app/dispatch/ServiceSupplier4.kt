/*
 * Implements a no-argument supplier picked by kind. Kind 0 forwards to q6_2.b, and kinds 1 and 3
 * wrap the values held by v_2.a and d_2.a in new objects.
 */
package app.dispatch

import android.util.Base64
import kotlin.text.decodeToString
import com.inmobi.media.q6_2

/** Supplies one of several values, chosen by [kind]. */
class ServiceSupplier4(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> q6_2.b()
        1 -> com.moloco.sdk.internal.ortb.d_2(com.moloco.sdk.internal.v_2.a.value)
        2 -> Base64.decode(ByteArray(0), 0).decodeToString()
        3 -> com.moloco.sdk.internal.services.init.w_2(
            com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d_2.a.value
        )
        else -> Unit
    }
}
