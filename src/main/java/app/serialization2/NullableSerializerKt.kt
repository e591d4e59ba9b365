/*
 * Makes a serializer accept null, returning it unchanged when its descriptor already does.
 */
package app.serialization2

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer

fun <T : Any> KSerializer<T>.makeNullable(): KSerializer<T?> {
    return if (this.descriptor.isNullable) this as KSerializer<T?> else this.nullable
}
