/*
 * Returns a value chosen by supplyType on each call: type 1 gives Unit, and any unlisted type
 * gives an EnumSerializer over Month, with internal access allowed by the suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import com.inmobi.media.Oi_2
import com.moloco.sdk.publisher.Moloco
import io.ktor.util.date.Month
import kotlinx.serialization.internal.EnumSerializer

class EnumValueSupplier(@JvmField val supplyType: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (supplyType) {
        0 -> Oi_2.a()
        1 -> Unit
        2 -> Moloco.d()
        else -> EnumSerializer("io.ktor.util.date.Month", Month.values())
    }
}
