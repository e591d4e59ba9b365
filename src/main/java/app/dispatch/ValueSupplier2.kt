/*
 * Zero-argument supplier whose kind selects the value. It returns a static call's result, Unit, a
 * new IO-dispatched CoroutineScope, a fixed Long or an ActivityManager. For any other kind it runs
 * the optional StaticAdActivity.f callback and returns Unit.
 */
package app.dispatch

import android.app.ActivityManager
import com.inmobi.media.Vi_2
import com.moloco.sdk.internal.android_context.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ValueSupplier2(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Vi_2.a()
        1 -> Unit
        // Every call creates a separate scope, so callers never share one.
        2 -> CoroutineScope(Dispatchers.IO)
        3 -> 100002L
        4 -> b_2.a(null).getSystemService("activity") as ActivityManager
        else -> {
            StaticAdActivity.f?.invoke()
            Unit
        }
    }

}
