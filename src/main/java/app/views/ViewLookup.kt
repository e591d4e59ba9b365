package app.views

import android.view.View
import kotlin.reflect.KProperty
import views.ViewFinder

/**
 * Finds the view of one id on the owner of a delegated property, with the owner's own way of
 * finding views; its companion finds a view among the children of a root view.
 */
class ViewLookup<T>(
    private val finder: (T, Int) -> View?,
    private val id: Int
) : (T, KProperty<*>) -> View? {

    override fun invoke(owner: T, property: KProperty<*>): View? = finder(owner, id)

    companion object {

        @JvmStatic
        fun <T : View> findChildViewById(id: Int, rootView: View?): T? = ViewFinder.findChildViewById(id, rootView)

        /**
         * The same lookup where the caller names no type: a plain View. Kotlin prefers this form
         * then, so a result that is not cast (e.g. `findChildViewById(id, root) ?: fail()`) is not
         * inferred as Nothing and cast to java.lang.Void when the view is there.
         */
        @JvmStatic
        @JvmName("findChildView")
        fun findChildViewById(id: Int, rootView: View?): View? = ViewFinder.findChildViewById(id, rootView)

        @JvmStatic
        fun <T : View> findChild(id: Int, rootView: View?): T? = ViewFinder.findChildViewById(id, rootView)
    }
}
