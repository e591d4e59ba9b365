package viewbinding

import android.view.View
import util.TimeAppender

/** The root view a screen's binding is built on (see TimeAppender.rootOf); the labels are not read. */
object ViewBindingUtils {

    @JvmStatic
    fun findRootView(host: Any): View = TimeAppender.rootOf(host)

    @JvmStatic
    fun findRootView(label: String, label2: String, host: Any, owner: Any): View = TimeAppender.rootOf(host)
}
