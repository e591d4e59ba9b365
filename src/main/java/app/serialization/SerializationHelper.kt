@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

fun <T : Any> AbstractPolymorphicSerializer<T>.encodeWith(encoder: Encoder, value: T): SerializationStrategy<T> {
    // There is no base class for the lookup, so this always ends in a NullPointerException.
    val baseClass: KClass<in T>? = null
    encoder.serializersModule.getPolymorphic(baseClass!!, value)
    // Not reached, since the line above throws first; it lets the function end without returning a
    // value.
    throw NullPointerException()
}
