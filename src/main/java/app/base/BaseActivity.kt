/*
 * Base screen for subclasses. onCreate inflates the layout from getLayoutResId and then calls the
 * empty init hooks in a fixed order. The toolbar helpers act on an optional R.id.toolbar view. The
 * context and the AppCompat delegate are replaced with wrapped versions, menu item clicks are
 * always consumed, and each lifecycle callback writes a log line tagged with the concrete class
 * name.
 */
package app.base

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import androidx.appcompat.app.AppCompatDelegate as AppDelegate
import androidx.appcompat.app.DelegateWrapper
import lib.framework.main.common.locale.RtlUtils as ContextChecks
import app.params.decodeString
import androidx.core.content.ContextCompat as ColorCompat
import app.support.WindowInsetsHelper
import app.views.ActivityViewIds
import v7.KeyboardHider
import app.views.LazyViewProperty
import app.views.ViewFinder
import android.util.Log

// Base activity that wires the toolbar, wraps the delegate and logs lifecycle events.
abstract class BaseActivity : ActivityWrapper(), Toolbar.OnMenuItemClickListener {

    /**
     * Must return a layout resource, because onCreate passes it to setContentView before any hook
     * runs.
     */
    abstract fun getLayoutResId(): Int

    open fun initViews() {}

    open fun initPresenter() {}

    open fun initArguments(savedInstanceState: Bundle?) {}

    open fun initListeners() {}

    open fun injectComponents() {
        WindowInsetsHelper.enableEdgeToEdge(this)
    }

    /** Gives the toolbar a back arrow that closes the screen. */
    fun enableBackButton() {
        // The back icon is tinted gray_1 and marked auto-mirrored so it flips in right-to-left
        // layouts; if the drawable is missing, the toolbar gets no icon.
        val navigationIcon = ColorCompat.getDrawable(this, R.drawable.ic_back_24dp)
        navigationIcon?.setColorFilter(ColorCompat.getColor(this, R.color.gray_1), PorterDuff.Mode.SRC_IN)
        navigationIcon?.isAutoMirrored = true
        toolbar?.navigationIcon = navigationIcon
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
        toolbar?.let { KeyboardHider.attach(it) }
    }

    open fun setupToolbar() {
        // The resource string is parsed with toBoolean, so only "true" in any letter case passes
        // true and any other text passes false; the same back-arrow setup as enableBackButton
        // follows.
        KeyboardHider.hide(this, getString(R.string.is_admin_version).toBoolean())

        val navigationIcon = ColorCompat.getDrawable(this, R.drawable.ic_back_24dp)
        navigationIcon?.setColorFilter(ColorCompat.getColor(this, R.color.gray_1), PorterDuff.Mode.SRC_IN)
        navigationIcon?.isAutoMirrored = true
        toolbar?.navigationIcon = navigationIcon
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
        toolbar?.let { KeyboardHider.attach(it) }
    }

    open fun restoreState(savedInstanceState: Bundle?) {}

    open fun onToolbarRightTextClick(view: View) {}

    fun setToolbarTitle(labelRes: Int) {
        toolbar?.setTitle(labelRes)
    }

    /**
     * Returns true for every item, marking the click as handled; since it is final, subclasses
     * cannot change this.
     */
    final override fun onMenuItemClick(item: MenuItem?): Boolean = true

    final override fun attachBaseContext(newBase: Context) {
        // Swaps the base context for the result of ContextChecks.wrap before the activity reads
        // any resources through it.
        super.attachBaseContext(ContextChecks.wrap(newBase))
    }

    final override fun getDelegate(): AppDelegate {
        // Builds the DelegateWrapper around the framework delegate on the first call and reuses it
        // afterwards, so all AppCompat calls go through one wrapper.
        return delegateCache ?: DelegateWrapper(super.getDelegate()).also { delegateCache = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sb = javaClass.simpleName + decodeString("", "")
        Log.i(javaClass.simpleName, sb)
        // The layout must be set before initViews so the hooks and the toolbar lookup can find
        // their views.
        setContentView(getLayoutResId())

        initViews()
        initPresenter()
        initArguments(savedInstanceState)
        initListeners()
        restoreState(savedInstanceState)
        injectComponents()
    }

    override fun onDestroy() {
        super.onDestroy()
        val sb = javaClass.simpleName + decodeString("", "")
        Log.i(javaClass.simpleName, sb)
    }

    override fun onPause() {
        super.onPause()
        val sb = javaClass.simpleName + decodeString("", "")
        Log.i(javaClass.simpleName, sb)
    }

    override fun onResume() {
        super.onResume()
        val sb = javaClass.simpleName + decodeString("", "")
        Log.i(javaClass.simpleName, sb)
    }

    override fun onStart() {
        super.onStart()
        val sb = javaClass.simpleName + decodeString("", "")
        Log.i(javaClass.simpleName, sb)
    }

    override fun onStop() {
        super.onStop()
        val sb = javaClass.simpleName + decodeString("", "")
        Log.i(javaClass.simpleName, sb)
    }

    @JvmField
    var delegateCache: DelegateWrapper? = null
    /**
     * Found through LazyViewProperty by R.id.toolbar and nullable, so every toolbar call here does
     * nothing on layouts without that id.
     */
    val toolbar: Toolbar? by LazyViewProperty(ViewFinder(ActivityViewIds.INSTANCE, R.id.toolbar))
}
