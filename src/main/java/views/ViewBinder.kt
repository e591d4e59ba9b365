package views

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegated view properties: `val title: TextView by ViewBinder.bind(this, R.id.title)` finds the
 * view on first read (after setContentView) and keeps it.
 */
object ViewBinder {

    @JvmStatic
    fun <V : View> bind(activity: Activity, id: Int): ReadOnlyProperty<Any?, V> = Binding { activity.findViewById(id) }

    @JvmStatic
    fun <V : View> bind(root: View, id: Int): ReadOnlyProperty<Any?, V> = Binding { root.findViewById(id) }

    private class Binding<V : View>(private val finder: () -> View?) : ReadOnlyProperty<Any?, V> {
        private var view: V? = null

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): V {
            view?.let { return it }
            val found = finder() as V?
                ?: throw IllegalStateException("View for '${property.name}' not found")
            view = found
            return found
        }
    }
}
