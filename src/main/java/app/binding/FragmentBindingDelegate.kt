package app.binding

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made by [factory] from the fragment's view the first time it is read
 * and made again once the fragment has a new view (after its view was destroyed and re-created).
 */
class FragmentBindingDelegate<F : Fragment, T>(private val factory: (F) -> T) : ReadOnlyProperty<F, T> {

    private var binding: T? = null
    private var boundView: View? = null

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        val view = thisRef.requireView()
        val cached = binding
        if (cached != null && boundView === view) {
            return cached
        }
        val made = factory(thisRef)
        binding = made
        boundView = view
        return made
    }
}
