package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.encoding.Encoder
import serializers.ValueSerializer

fun <T : Any> ValueSerializer<T>.encodeWith(encoder: Encoder, value: T): SerializerInstance<T> {
    // There is no base class for the lookup, so this always ends in a NullPointerException.
    val baseClass: KClass<in T>? = null
    encoder.serializersModule.getPolymorphic(baseClass!!, value)
    // Not reached, since the line above throws first; it lets the function end without returning a
    // value.
    throw NullPointerException()
}
