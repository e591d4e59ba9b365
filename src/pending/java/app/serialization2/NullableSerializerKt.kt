package app.serialization2

import Ri.U_2
import kotlinx.serialization.KSerializer

fun <T : Any> KSerializer<T>.makeNullable(): KSerializer<T?> {
    return if (this.descriptor.b()) this as KSerializer<T?> else U_2(this)
}
