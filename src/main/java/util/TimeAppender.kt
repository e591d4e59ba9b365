package util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The root view a screen's binding is built on: for an activity the single child of its content
 * view, for a fragment its view, for a view the view itself. The two strings are the screen's own
 * hidden labels and are not read.
 */
object TimeAppender {

    @JvmStatic
    fun findRootView(label: String, label2: String, host: Any, owner: Any): View = rootOf(host)

    @JvmStatic
    fun get(label: String, label2: String, host: Any, owner: Any): View = rootOf(host)

    @JvmStatic
    fun find(label: String, label2: String, host: Any, owner: Any): View = rootOf(host)

    @JvmStatic
    fun getRootView(label: String, label2: String, host: Any, owner: Any): View = rootOf(host)

    @JvmStatic
    fun rootView(label: String, label2: String, host: Any, owner: Any): View = rootOf(host)

    @JvmStatic
    fun getContentView(label: String, label2: String, host: Any, owner: Any): View = rootOf(host)

    @JvmStatic
    fun requireContentView(label: String, label2: String, host: Any, owner: Any): View = rootOf(host)

    @JvmStatic
    fun inflate(label: String, label2: String, host: Any, owner: Any): View = rootOf(host)

    @JvmStatic
    fun rootOf(label: String, label2: String, host: Any, owner: Any): View = rootOf(host)

    /** The same as [rootOf], under the name the drink-water screen's binder uses. */
    @JvmStatic
    fun getContentRoot(label: String, label2: String, host: Any, owner: Any): View = rootOf(host)

    @JvmStatic
    fun rootOf(host: Any): View = when (host) {
        is Activity -> {
            val content = host.findViewById<ViewGroup>(android.R.id.content)
                ?: throw IllegalStateException("Activity has no content view")
            when (content.childCount) {
                1 -> content.getChildAt(0)
                0 -> throw IllegalStateException("Content view has no children. Provide root view explicitly")
                else -> throw IllegalStateException("More than one child view found in Activity content view")
            }
        }
        is Fragment -> host.requireView()
        is View -> host
        else -> throw IllegalArgumentException("No root view for ${host.javaClass.name}")
    }
}
