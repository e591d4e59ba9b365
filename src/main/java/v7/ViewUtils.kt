package v7

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.WeakHashMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Helpers for views, clicks, the status bar and sizes. */
object ViewUtils {

    private const val DEFAULT_CLICK_INTERVAL = 600L

    private val lastClickTimes = WeakHashMap<View, Long>()

    // ---- clicks

    /** Runs action on a click, ignoring clicks that come within interval ms of the last one taken. */
    @JvmStatic
    fun setDebouncedClick(view: View, interval: Long, action: (View) -> Any?) {
        view.setOnClickListener { clicked ->
            val now = SystemClock.elapsedRealtime()
            val last = lastClickTimes[clicked]
            if (last == null || now - last >= interval) {
                lastClickTimes[clicked] = now
                action(clicked)
            }
        }
    }

    @JvmStatic
    fun debounceClick(view: View, interval: Long, action: (View) -> Any?) = setDebouncedClick(view, interval, action)

    @JvmStatic
    fun setDebouncedClickListener(view: View, interval: Long, action: (View) -> Any?) =
        setDebouncedClick(view, interval, action)

    @JvmStatic
    fun setOnDebouncedClickListener(view: View, interval: Long, action: (View) -> Any?) =
        setDebouncedClick(view, interval, action)

    @JvmStatic
    fun setOnSafeClickListener(view: View, interval: Long, action: (View) -> Any?) =
        setDebouncedClick(view, interval, action)

    @JvmStatic
    fun setThrottleClick(view: View, interval: Long, action: (View) -> Any?) = setDebouncedClick(view, interval, action)

    @JvmStatic
    fun throttleClick(view: View, interval: Long, action: (View) -> Any?) = setDebouncedClick(view, interval, action)

    @JvmStatic
    fun setOnClickDebounced(view: View, interval: Int, action: (View) -> Any?) =
        setDebouncedClick(view, interval.toLong(), action)

    @JvmStatic
    fun onDebouncedClick(view: View, debounce: Int = DEFAULT_CLICK_INTERVAL.toInt(), action: (View) -> Any?) =
        setDebouncedClick(view, debounce.toLong(), action)

    @JvmStatic
    fun setClickListener(view: View, interval: Long, action: (View) -> Any?) = setDebouncedClick(view, interval, action)

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Any?) = setDebouncedClick(view, DEFAULT_CLICK_INTERVAL, action)

    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Any?) = setDebouncedClick(view, DEFAULT_CLICK_INTERVAL, action)

    @JvmStatic
    fun bindClick(view: View, action: (View) -> Any?) = setDebouncedClick(view, DEFAULT_CLICK_INTERVAL, action)

    // ---- layout and timing

    /** Runs action once, after the view's next layout. */
    @JvmStatic
    fun onLayout(view: View, action: (View) -> Any?) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action(view)
            }
        })
    }

    /** Runs action with the view after delay ms, unless the view has left the window by then. */
    @JvmStatic
    fun postDelayed(view: View, delay: Long, action: (View) -> Any?) {
        view.postDelayed({
            if (view.isAttachedToWindow) {
                action(view)
            }
        }, delay)
    }

    @JvmStatic
    fun postDelayed(view: View, delay: Int, action: (View) -> Any?) = postDelayed(view, delay.toLong(), action)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // ---- sizes

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** Text size in pixels for a size in sp. */
    @JvmStatic
    fun getFontSize(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    // ---- status bar

    /** Lays the content under a transparent status bar, with dark icons. */
    @JvmStatic
    fun setupStatusBar(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        setStatusBarLight(activity, true)
    }

    @JvmStatic
    fun setStatusBar(activity: Activity) = setupStatusBar(activity)

    @JvmStatic
    fun updateStatusBar(activity: Activity) = setupStatusBar(activity)

    /** Status bar as a page shows: transparent, dark icons. */
    @JvmStatic
    fun onPageShown(activity: Activity) = setupStatusBar(activity)

    /** Lets the window draw behind the system bars. */
    @JvmStatic
    fun setupWindow(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /** light: dark icons on a light status bar; else light icons. */
    @JvmStatic
    fun setStatusBarLight(activity: Activity, light: Boolean) {
        val window = activity.window
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** The training tab has a dark header: light icons. */
    @JvmStatic
    fun styleForTrainingTab(activity: Activity) {
        setupStatusBar(activity)
        setStatusBarLight(activity, false)
    }

    @JvmStatic
    fun styleForDefaultTab(activity: Activity) {
        setupStatusBar(activity)
        setStatusBarLight(activity, true)
    }

    /** Moves the view down by the status bar height, as padding. */
    @JvmStatic
    fun addStatusBarPadding(view: View) {
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + getStatusBarHeight(view.context),
            view.paddingRight,
            view.paddingBottom
        )
    }

    /** Moves the view down by the status bar height, as top margin. */
    @JvmStatic
    fun addStatusBarMargin(view: View) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin += getStatusBarHeight(view.context)
        view.layoutParams = params
    }

    // ---- dialogs

    /** Dismisses every dialog fragment the activity shows. */
    @JvmStatic
    fun closeDialog(activity: Activity?) {
        val fragmentActivity = activity as? FragmentActivity ?: return
        dismissDialogs(fragmentActivity.supportFragmentManager)
    }

    private fun dismissDialogs(manager: FragmentManager) {
        for (fragment in manager.fragments) {
            if (fragment is DialogFragment && fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            } else if (fragment.isAdded) {
                dismissDialogs(fragment.childFragmentManager)
            }
        }
    }

    // ---- app

    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun isDebugMode(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    // ---- numbers

    /** value rounded half up to the given number of decimals. */
    @JvmStatic
    fun roundTo(value: Double, decimals: Int): Double =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    @JvmStatic
    fun roundTo(value: Float, decimals: Int): Double = roundTo(value.toDouble(), decimals)

    /** value with exactly the given number of decimals, '.' as the separator. */
    @JvmStatic
    fun formatFixed(value: Double, decimals: Int): String =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString()

    // ---- view delegates

    /** A property that finds its view by id on first read; the view must be there. */
    @JvmStatic
    fun <V : View> bindRequiredView(id: Int, finder: (Int) -> View?): ReadOnlyProperty<Any?, V> =
        object : ReadOnlyProperty<Any?, V> {
            private var view: V? = null

            @Suppress("UNCHECKED_CAST")
            override fun getValue(thisRef: Any?, property: KProperty<*>): V {
                view?.let { return it }
                val found = finder(id) as V?
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
                view = found
                return found
            }
        }

    /** A property that finds its view by id in the activity on first read; null when it is not there. */
    @JvmStatic
    fun <V : View> bindOptionalView(activity: Activity, id: Int): ReadOnlyProperty<Any?, V?> =
        object : ReadOnlyProperty<Any?, V?> {
            private var view: V? = null

            @Suppress("UNCHECKED_CAST")
            override fun getValue(thisRef: Any?, property: KProperty<*>): V? {
                if (view == null) {
                    view = activity.findViewById<View>(id) as V?
                }
                return view
            }
        }

    /** A property of an owner (a fragment, say) that finds its view with finder on first read. */
    @JvmStatic
    fun <T, V : View> requiredView(id: Int, finder: (T, Int) -> View?): ReadOnlyProperty<T, V> =
        object : ReadOnlyProperty<T, V> {
            private var view: V? = null

            @Suppress("UNCHECKED_CAST")
            override fun getValue(thisRef: T, property: KProperty<*>): V {
                view?.let { return it }
                val found = finder(thisRef, id) as V?
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
                view = found
                return found
            }
        }

    /** The same as [setDebouncedClick] at the default interval. */
    @JvmStatic
    fun onClick(view: View, action: (View) -> Any?) = setDebouncedClick(view, DEFAULT_CLICK_INTERVAL, action)
}
