/*
 * Builds a value from p1 chosen by supplyType. Type 0 converts an AppSetIdInfo through B1_2.a.
 * Every other type adds JSON element descriptors to a class descriptor builder.
 */
package app.dispatch

import app.json.DeferredDescriptor
import app.json.DescriptorSupplier
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.B1_2
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class DescriptorFunction(@JvmField val supplyType: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (supplyType) {
        0 -> B1_2.a(p1 as AppSetIdInfo)
        else -> {
            (p1 as ClassSerialDescriptorBuilder).apply {
                // The five elements are registered in this order, which gives them element indices
                // 0 to 4. Each wraps a supplier with a numeric selector in a DeferredDescriptor.
                element("JsonPrimitive", DeferredDescriptor(DescriptorSupplier(0)))
                element("JsonNull", DeferredDescriptor(LazyValueSupplier(1)))
                element("JsonLiteral", DeferredDescriptor(ValueSupplier(1)))
                element("JsonObject", DeferredDescriptor(InstanceSupplier(2)))
                element("JsonArray", DeferredDescriptor(ObjectSupplier(3)))
            }
            // Returns Unit rather than the builder.
            Unit
        }
    }
}
