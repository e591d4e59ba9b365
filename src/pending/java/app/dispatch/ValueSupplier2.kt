package app.dispatch

import android.app.ActivityManager
import com.inmobi.media.Vi_2
import com.moloco.sdk.internal.android_context.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import coroutine.ScopeFactory
import scheduling.IoScheduler

class ValueSupplier2(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Vi_2.a()
        1 -> Unit
        2 -> ScopeFactory.create(IoScheduler.INSTANCE)
        3 -> 100002L
        4 -> b_2.a(null).getSystemService("activity") as ActivityManager
        else -> {
            StaticAdActivity.f?.invoke()
            Unit
        }
    }

}
