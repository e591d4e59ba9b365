package viewbinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of an activity's views, built by [binder] from the activity the first time the
 * property is read (after setContentView), then kept.
 */
class ActivityViewBindingDelegate<in A : Any, out T>(private val binder: (A) -> T) : ReadOnlyProperty<A, T> {

    private var binding: Any? = null
    private var bound = false

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: A, property: KProperty<*>): T {
        if (!bound) {
            binding = binder(thisRef)
            bound = true
        }
        return binding as T
    }
}
