package androidx.appcompat.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import lib.framework.main.common.locale.RtlUtils

/**
 * Hands every call to the activity's own delegate, and gives the activity its base context in the
 * language the user picked in the app. (In this package because AppCompatDelegate's constructor
 * is package-private.)
 */
class DelegateWrapper(private val superDelegate: AppCompatDelegate) : AppCompatDelegate() {

    override fun getSupportActionBar(): ActionBar? = superDelegate.supportActionBar
    override fun setSupportActionBar(toolbar: Toolbar?) = superDelegate.setSupportActionBar(toolbar)
    override fun getMenuInflater(): MenuInflater = superDelegate.menuInflater
    override fun onCreate(savedInstanceState: Bundle?) = superDelegate.onCreate(savedInstanceState)
    override fun onPostCreate(savedInstanceState: Bundle?) = superDelegate.onPostCreate(savedInstanceState)
    override fun onConfigurationChanged(newConfig: Configuration?) = superDelegate.onConfigurationChanged(newConfig)
    override fun onStart() = superDelegate.onStart()
    override fun onStop() = superDelegate.onStop()
    override fun onPostResume() = superDelegate.onPostResume()
    override fun setTheme(themeResId: Int) = superDelegate.setTheme(themeResId)
    override fun <T : View?> findViewById(id: Int): T? = superDelegate.findViewById<T>(id)
    override fun setContentView(v: View?) = superDelegate.setContentView(v)
    override fun setContentView(resId: Int) = superDelegate.setContentView(resId)
    override fun setContentView(v: View?, lp: ViewGroup.LayoutParams?) = superDelegate.setContentView(v, lp)
    override fun addContentView(v: View?, lp: ViewGroup.LayoutParams?) = superDelegate.addContentView(v, lp)
    override fun attachBaseContext(context: Context) = superDelegate.attachBaseContext(context)
    override fun attachBaseContext2(context: Context): Context =
        RtlUtils.wrap(superDelegate.attachBaseContext2(context))
    override fun setTitle(title: CharSequence?) = superDelegate.setTitle(title)
    override fun invalidateOptionsMenu() = superDelegate.invalidateOptionsMenu()
    override fun onDestroy() = superDelegate.onDestroy()
    override fun getDrawerToggleDelegate(): ActionBarDrawerToggle.Delegate? = superDelegate.drawerToggleDelegate
    override fun requestWindowFeature(featureId: Int): Boolean = superDelegate.requestWindowFeature(featureId)
    override fun hasWindowFeature(featureId: Int): Boolean = superDelegate.hasWindowFeature(featureId)
    override fun startSupportActionMode(callback: ActionMode.Callback): ActionMode? =
        superDelegate.startSupportActionMode(callback)
    override fun installViewFactory() = superDelegate.installViewFactory()
    override fun createView(parent: View?, name: String?, context: Context, attrs: AttributeSet): View? =
        superDelegate.createView(parent, name, context, attrs)
    override fun setHandleNativeActionModesEnabled(enabled: Boolean) =
        superDelegate.setHandleNativeActionModesEnabled(enabled)
    override fun isHandleNativeActionModesEnabled(): Boolean = superDelegate.isHandleNativeActionModesEnabled
    override fun onSaveInstanceState(outState: Bundle) = superDelegate.onSaveInstanceState(outState)
    override fun applyDayNight(): Boolean = superDelegate.applyDayNight()
    override fun getContextForDelegate(): Context? = superDelegate.contextForDelegate
    override fun setLocalNightMode(mode: Int) = superDelegate.setLocalNightMode(mode)
    override fun getLocalNightMode(): Int = superDelegate.localNightMode
}
