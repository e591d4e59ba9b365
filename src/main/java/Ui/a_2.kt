/*
 * Gives b_2's overrides inert bodies: a reads only the runtime classes of four fields sharing one
 * empty map and passes nothing to the collector, b returns null for any class, and c returns null
 * both when value lies outside baseClass and when it is an instance.
 */
package Ui

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class a_2 : b_2() {

    // All four lookup tables share the same instance.
    val a: Map<*, *> = emptyMap<Any, Any>()
    val b: Map<*, *> = a
    val c: Map<*, *> = b
    val d: Map<*, *> = c

    override fun a(collector: SerializersModuleCollector) {
        a::class.java
        b::class.java
        c::class.java
        d::class.java
    }

    override fun <T : Any> b(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        a::class.java
        return null
    }

    override fun <T : Any> c(baseClass: KClass<in T>, value: T): SerializationStrategy<T>? {
        if (!baseClass.isInstance(value)) return null

        b::class.java
        c::class.java

        return null
    }
}
