/*
 * Base screen for instruction pages. It sets up a collapsing header with a cover image, an icon
 * and a title, plus a toolbar whose title shows once the header is mostly collapsed. onCreate
 * fixes the order of the work: register with EventBus, inflate the subclass layout from getLayout,
 * set up the toolbar, then call the initData and initView hooks. Subclasses fill the header by
 * passing InstructionData to bindInstruction. The context is wrapped by RtlUtils before anything
 * else is attached.
 */
package com.zaldadex.workout.instruction.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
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
import com.bumptech.glide.load.DecodeFormat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ralrerio.dumbbellapp.homeworkout.R
import com.bumptech.glide.Glide
import lib.common.extensions.bindOptionalView
import lib.common.extensions.bindView
import lib.common.extensions.getStatusBarHeight
import lib.common.extensions.setupBackIcon
import lib.common.extensions.setupStatusBar
import lib.framework.main.common.locale.RtlUtils
import lib.common.ui.events.model.AppEvent
import lib.workout.instruction.ImageLoader
import lib.workout.instruction.model.InstructionData
import lib.workout.instruction.utils.ImageUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

abstract class BaseInstructionActivity : AppCompatActivity() {

    var isTextResized = false

    val mRecyclerView: RecyclerView by bindView(R.id.recycler_view)
    val toolbar: Toolbar by bindView(R.id.toolbar)
    /**
     * Optional, so layouts without the stub skip its inflation through the safe calls.
     */
    val toolbarStub: ViewStub? by bindOptionalView(this, R.id.toolbar_stub)
    val collapsingToolbarLayout: CollapsingToolbarLayout by bindView(R.id.collapsing_toolbar)
    val coordinatorLayout: CoordinatorLayout by bindView(R.id.coordinator_layout)
    val appBarLayout: AppBarLayout by bindView(R.id.app_bar_layout)
    val headerCover: ImageView by bindView(R.id.header_cover_iv)
    val headerIcon: ImageView by bindView(R.id.header_title_right_icon)
    val headerTitle: TextView by bindView(R.id.header_title_name_tv)
    private val headerContent: TextView by bindView(R.id.header_content_tv)


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(RtlUtils.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this)
        // Must come before setToolbar and the hooks, because they use views from this layout.
        setContentView(getLayout())
        setToolbar()
        initData()
        initView()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AppEvent) {
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    open fun setToolbar() {
        // The stub is inflated before setSupportActionBar so whatever it adds is in place before
        // the toolbar is installed.
        toolbarStub?.setLayoutResource(R.layout.layout_light_toolbar)
        toolbarStub?.inflate()
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupStatusBar(this)
        adjustToolbarMargin()
    }

    /**
     * Only on API 23+ is the toolbar pushed down by the status bar height. The cast assumes the
     * toolbar's parent is a FrameLayout and throws otherwise.
     */
    open fun adjustToolbarMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val params: FrameLayout.LayoutParams =
                toolbar.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, getStatusBarHeight(this), 0, 0)
            toolbar.layoutParams = params
        }
    }


    /**
     * A null argument leaves the header untouched. Each non-null call adds another offset listener
     * to the app bar.
     */
    open fun bindInstruction(data: InstructionData?) {
        data ?: return
        collapsingToolbarLayout.setContentScrimColor(
            resources.getColor(R.color.colorPrimary)
        )
        setupBackIcon(findViewById<ImageView>(R.id.back_iv_place_holder))
        headerContent.text = data.content
        headerTitle.text = data.title
        // Shrink long titles once their line count is known
        headerTitle.post {
            if (headerTitle.lineCount >= 5) {
                headerTitle.setTextSize(18f)

            } else if (headerTitle.lineCount >= 3) {
                headerTitle.setTextSize(20f)

            }
        }
        // Failures while loading images are only printed, so the offset listener below is still
        // attached.
        try {
            // With no cover URL, the local coverImage is used, or the default drawable if that is
            // missing. The icon is handled only on this path: it is hidden when no icon URL
            // exists.
            if (TextUtils.isEmpty(data.coverUrl)) {
                if (data.coverImage != null) {
                    ImageUtils.loadImage(headerCover, data.coverImage, 0f)
                } else {
                    val request = Glide.with(this).load(
                        R.drawable.instruction_bg
                    ).centerCrop()
                    request.format(DecodeFormat.PREFER_ARGB_8888)
                    request.into(headerCover)
                }

                if (TextUtils.isEmpty(data.iconUrl)) {
                    headerIcon.visibility = View.INVISIBLE
                } else {
                    ImageLoader.load(this, data.iconUrl).into(headerIcon)
                }
            } else {
                ImageLoader.load(this, data.coverUrl).into(headerCover)
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(
                appBarLayout: AppBarLayout,
                verticalOffset: Int
            ) {
                // The result is the collapsed fraction. For example, verticalOffset -300 with
                // totalScrollRange 400 gives 0.75, which shows the title.
                val offset =
                    abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
                if (offset > 0.5) {
                    toolbar.title = data.title
                } else {
                    toolbar.title = ""
                }
            }
        })
    }


    /**
     * The resource id passed to setContentView in onCreate.
     */
    abstract fun getLayout(): Int
    /**
     * Runs last in onCreate, after initData.
     */
    open fun initView() {}
    open fun initData() {}

}
