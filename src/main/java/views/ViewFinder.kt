package views

import android.view.View
import android.view.ViewGroup

/** Finds a view by id among the children of a root view (not the root itself). */
object ViewFinder {

    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View?): T? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            @Suppress("UNCHECKED_CAST")
            val found = rootView.getChildAt(i).findViewById<View>(id) as T?
            if (found != null) {
                return found
            }
        }
        return null
    }

    /** Not generic: callers cast the view, or keep it as a View. */
    @JvmStatic
    fun find(id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findChildView(id: Int, rootView: View?): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findChild(id: Int, rootView: View?): T? = findChildViewById(id, rootView)
}
