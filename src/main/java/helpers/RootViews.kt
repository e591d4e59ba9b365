package helpers

import android.view.View
import util.TimeAppender

/** The root view a screen's binding is built on (see TimeAppender.rootOf); the labels are not read. */
object RootViews {

    @JvmStatic
    fun of(label: String, label2: String, host: Any, owner: Any): View = TimeAppender.rootOf(host)
}
