/*
 * Base screen for the workout instruction activities: its final onCreate registers with the
 * default EventBus, sets the subclass layout, builds the toolbar, then calls readIntentData and
 * initViews in that order. Subclasses adjust the toolbar through setupToolbar and
 * applyToolbarTopMargin. bindHeader fills the collapsing header from a WorkoutData.
 */
package com.zaldadex.workout.instruction.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import appbar.HeaderOffsetListener
import ralrerio.dumbbellapp.homeworkout.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import events.ActionEvent
import app.workout.WorkoutData
import lib.framework.main.common.locale.RtlUtils as ContextChecks
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import v7.KeyboardHider
import viewutils.lazyView
import viewutils.lazyViewId

abstract class WorkoutBaseActivity : AppCompatActivity() {

    val recyclerView by lazyView<RecyclerView>(R.id.recycler_view)
    val toolbar by lazyView<Toolbar>(R.id.toolbar)
    val toolbarStub by lazyViewId<ViewStub>(R.id.toolbar_stub)
    val collapsingToolbarLayout by lazyView<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
    val coordinatorLayout by lazyView<CoordinatorLayout>(R.id.coordinator_layout)
    val appBarLayout by lazyView<AppBarLayout>(R.id.app_bar_layout)
    val headerCover by lazyView<ImageView>(R.id.iv_header_cover)
    val headerIcon by lazyView<ImageView>(R.id.iv_header_icon)
    val headerTitle by lazyView<TextView>(R.id.tv_header_title)
    val headerContent by lazyView<TextView>(R.id.tv_header_content)

    abstract fun getLayoutId(): Int

    open fun readIntentData() { }

    open fun initViews() { }

    /**
     * Subclasses that call super and then set a title depend on this order, because the empty
     * title set here would overwrite any title set before it.
     */
    open fun setupToolbar() {
        toolbarStub?.setLayoutResource(2131558954)
        toolbarStub?.inflate()
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        KeyboardHider.setupKeyboardHideAll(this)
        applyToolbarTopMargin()
    }

    /**
     * The cast throws unless the toolbar's layout params are FrameLayout.LayoutParams; assigning
     * the params back applies the new top margin.
     */
    open fun applyToolbarTopMargin() {
        val fl = toolbar.layoutParams as FrameLayout.LayoutParams
        fl.setMargins(0, KeyboardHider.statusBarHeight(this), 0, 0)
        toolbar.layoutParams = fl
    }

    /**
     * Null data leaves the header as it is; each call adds one more offset listener to the app
     * bar.
     */
    fun bindHeader(data: WorkoutData?) {
        data ?: return
        collapsingToolbarLayout.setContentScrimColor(resources.getColor(2131099783))
        KeyboardHider.setupKeyboardHide(findViewById<View>(2131361991))

        headerContent.text = data.shortContent

        headerTitle.run {
            text = data.name
            // Runs after the title has been laid out. A one-line title, or one with no layout yet,
            // gives the content three lines; a title of two or more lines leaves the content's
            // line setting unchanged.
            post {
                val layout = headerTitle.layout
                if (layout == null || layout.lineCount < 2) {
                    headerContent.setLines(3)
                }
            }
        }

        try {
            // Without any image the header icon is hidden
            if (data.coverImage.isNullOrEmpty() && data.locIconName.isNullOrEmpty()) {
                headerIcon.setVisibility(View.INVISIBLE)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        appBarLayout.addOnOffsetChangedListener(HeaderOffsetListener(this, data))
    }

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextChecks.wrap(newBase))
    }

    /**
     * Final, so every subclass keeps this order: the content view is set before setupToolbar looks
     * up the stub, and readIntentData runs before initViews so intent data is ready when views are
     * filled.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Undone in onDestroy; EventBus refuses to register a class with no @Subscribe method, and
        // onEventMainThread supplies one.
        EventBus.getDefault().register(this)
        setContentView(getLayoutId())
        setupToolbar()
        readIntentData()
        initViews()
    }

    final override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActionEvent) {
    }

    /**
     * The up arrow acts as back and consumes the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
