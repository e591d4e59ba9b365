package app.views

import android.view.View
import kotlin.reflect.KProperty

/**
 * Finds the view of one id on the owner of a delegated property, with the owner's own way of
 * finding views (an activity's, a fragment's, ...).
 */
class ViewFinder<T>(
    private val finder: (T, Int) -> View?,
    private val id: Int
) : (T, KProperty<*>) -> View? {

    override fun invoke(owner: T, property: KProperty<*>): View? = finder(owner, id)
}
