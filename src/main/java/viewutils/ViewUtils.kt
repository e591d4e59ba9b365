package viewutils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import statusbar.StatusBarUtils

/** The activity's view [id], looked up on first read (after setContentView) and then kept. */
fun <T : View> Activity.lazyView(id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

/** Like [lazyView], for views that a layout may lack (null then). */
fun <T : View> Activity.lazyViewId(id: Int): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

/** Runs [action] with the clicked view on each click of [view]; a null view is skipped. */
fun setOnClick(view: View?, action: (View) -> Any?) {
    view?.setOnClickListener { action(it) }
}

/** Moves this view (a toolbar) below the see-through status bar by its height as top margin. */
fun View.applyTopMargin() {
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    lp.topMargin = StatusBarUtils.getStatusBarHeight(context)
    layoutParams = lp
}
