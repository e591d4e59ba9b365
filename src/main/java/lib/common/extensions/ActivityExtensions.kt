@file:JvmName("ActivityExtensionsKt")

package lib.common.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import lib.framework.main.common.locale.RtlUtils
import ralrerio.dumbbellapp.homeworkout.R
import v7.ViewUtils
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property that finds its view by id in the activity on first read and keeps it; reading it
 * before the layout holds that id throws.
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    object : ReadOnlyProperty<Activity, V> {
        private var view: V? = null

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Activity, property: KProperty<*>): V {
            view?.let { return it }
            val found = thisRef.findViewById<View>(id) as V?
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
            view = found
            return found
        }
    }

/**
 * A property that finds its view by id in the fragment's view on first read and keeps it (until
 * the fragment has a new view); reading it before the view exists, or when the view lacks the id,
 * throws.
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    object : ReadOnlyProperty<Fragment, V> {
        private var view: V? = null
        private var root: View? = null

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): V {
            val current = thisRef.view
            if (current !== root) {
                view = null
                root = current
            }
            view?.let { return it }
            val found = current?.findViewById<View>(id) as V?
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
            view = found
            return found
        }
    }

/** A property that finds its view by id in the activity on first read; null when it is not there. */
fun <V : View> bindOptionalView(activity: Activity, id: Int): ReadOnlyProperty<Any?, V?> =
    ViewUtils.bindOptionalView(activity, id)

/** Height of the status bar in pixels. */
fun getStatusBarHeight(context: Context): Int = ViewUtils.getStatusBarHeight(context)

/** Lets the screen draw under a transparent status bar. */
fun setupStatusBar(activity: Activity) = ViewUtils.setupStatusBar(activity)

/** Shows the toolbar's back arrow in the image view, turned round for right-to-left languages. */
fun setupBackIcon(view: ImageView?) {
    view ?: return
    view.setImageResource(R.drawable.ic_toolbar_back)
    view.scaleX = if (RtlUtils.isRtl(view.context)) -1f else 1f
}
