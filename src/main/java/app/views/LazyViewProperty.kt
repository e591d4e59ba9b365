package app.views

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A property found once, on first read, by [initializer] (e.g. a [ViewFinder]), then kept. */
class LazyViewProperty<in T, out V>(
    private val initializer: (T, KProperty<*>) -> Any?
) : ReadOnlyProperty<T, V> {

    private object Empty

    private var value: Any? = Empty

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value === Empty) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
