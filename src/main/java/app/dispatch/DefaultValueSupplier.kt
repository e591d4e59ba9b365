/*
 * Returns a new value chosen by supplyType on each call, with any unlisted type giving an
 * EnumSerializer over WeekDay; the suppression permits using the library's internal
 * EnumSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import config.DefaultConfig
import com.inmobi.media.Ab_2
import com.inmobi.media.Je_2
import io.ktor.util.date.WeekDay
import kotlinx.serialization.internal.EnumSerializer

class DefaultValueSupplier(@JvmField val supplyType: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (supplyType) {
        0 -> Ab_2.a()
        1 -> Je_2.h()
        2 -> DefaultConfig()
        else -> EnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values())
    }
}
