package androidx.lifecycle.helper.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** The type List<elementType>, for reading a JSON array of elementType with gson. */
class ParameterizedTypeImpl(private val elementType: Class<*>) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> = arrayOf(elementType)

    override fun getRawType(): Type = List::class.java

    override fun getOwnerType(): Type? = null

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType &&
            other.rawType == rawType &&
            other.ownerType == null &&
            other.actualTypeArguments.contentEquals(actualTypeArguments)

    override fun hashCode(): Int = rawType.hashCode() * 31 + elementType.hashCode()

    override fun toString(): String = "java.util.List<" + elementType.typeName + ">"
}
