/*
 * Implements a no-argument supplier picked by kind. Kind 0 forwards to q6_2.f. Kind 3 never
 * returns normally. Kind 4 builds an enum serializer for a horizontal-alignment type. Kind 5
 * builds an init-cache service. The rest return Unit.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.errors.ErrorHelper
import app.serialization.EnumSerializerFactory
import com.inmobi.media.q6_2

/** Supplies one of several values, chosen by [kind]. */
class ConfigSupplier2(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> q6_2.f()
        1 -> Unit
        2 -> Unit
        3 -> {
            ErrorHelper.fail()
            throw NullPointerException()
        }
        // The five serial names are paired with values() by position, each with no annotations.
        4 -> EnumSerializerFactory.create(
            "com.moloco.sdk.internal.ortb.model.HorizontalAlignment",
            com.moloco.sdk.internal.ortb.model.u_2.values(),
            arrayOf("start", "center", "end", "left", "right"),
            arrayOf<Array<Annotation>?>(null, null, null, null, null)
        )
        5 -> {
            val wrap = com.moloco.sdk.service_locator.f_2.d.value
            val context = com.moloco.sdk.internal.android_context.b_2.a(null)
            // Mode 0 is Context.MODE_PRIVATE. The cache does its I/O on Dispatchers.IO, and the
            // service's scope uses a SupervisorJob, so one failing child does not cancel the
            // others.
            val sp = context.getSharedPreferences("moloco_sdk_init_cache", 0)
            val io = Dispatchers.IO
            val plus = io.plus(kotlinx.coroutines.SupervisorJob())
            com.moloco.sdk.internal.services.init.u_2(
                wrap,
                com.moloco.sdk.internal.services.init.n_2(sp, io),
                CoroutineScope(plus)
            )
        }
        6 -> Unit
        7 -> Unit
        else -> Unit
    }
}
