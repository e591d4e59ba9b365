package Ui

import Ni.f_2
import Ti.r_2
import ai.A_2
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class a_2 : b_2() {

    // All four lookup tables share the same instance.
    val a: A_2 = A_2.a
    val b: A_2 = a
    val c: A_2 = b
    val d: A_2 = c

    override fun a(collector: r_2) {
        a::class.java
        b::class.java
        c::class.java
        d::class.java
    }

    override fun <T : Any> b(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        a::class.java
        return null
    }

    override fun <T : Any> c(baseClass: KClass<in T>, value: T): f_2<T>? {
        if (!baseClass.isInstance(value)) return null

        b::class.java
        c::class.java

        return null
    }
}
