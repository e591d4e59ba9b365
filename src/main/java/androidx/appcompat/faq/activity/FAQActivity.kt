/*
 * Shows an FAQ screen with a list of group tabs above a content list of separator titles and
 * expandable question rows. Each FaqItem names an inclusive range of rows in contentItems;
 * scrolling the content runs FaqScrollListener, which calls selectVisibleItem to find the group
 * taking the most visible space and highlight its tab through TabAdapter.selectedIndex and
 * selectTab. Tapping a tab runs scrollToItem, which moves the group's first row to the top of the
 * content list. Tapping a question row swaps the open position in ContentAdapter.viewStateCache
 * and rebinds every row. readIntentAndSetup dereferences rootLayout and feedbackBar, so bindViews
 * must have run first.
 */
package androidx.appcompat.faq.activity

import ralrerio.dumbbellapp.homeworkout.R
import app.base2.BaseActivity
import base.ExpandedView as ViewProvider

import faqconfig.DeviceUtils
import app.callbacks.InsetsListener
import C.ScrollWatcher
import systembar.SystemBarHelper
import faqutils.FAQTypefaces as ThemeHelper

import module.AppModule

import app.video.FontLoader
import app.parcel.HtmlText

import app.hashing.HashCombiner

import app.ui.expand.RotationExpander

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

import androidx.core.view.ViewCompat

import ralrerio.dumbbellapp.homeworkout.App

import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The base class drives setup through the overridden hooks; dark mode is read from the intent and
 * then picks colours and drawables throughout.
 */
open class FAQActivity : BaseActivity() {

    // ---------------------------------------------------------------------------
    // Data models
    // ---------------------------------------------------------------------------

    inner class FaqItem {
        /** 在内容列表中的起始位置 */
        var startPosition: Int = 0
        /**
         * Adapter position of the group's last row, inclusive: selectVisibleItem fetches the view
         * holder at this position.
         */
        var endPosition: Int = 0
        var title: String? = null
        /**
         * Passed as the value of the "faq_content_show" event when selectTab moves to this group.
         */
        var eventName: String? = null
    }

    inner class ContentItem {
        // 1 = 分隔标题，其它为普通条目
        var viewType: Int = 0
        /**
         * Shown as the title of a separator row; for a normal row it is only used as the event
         * name logged on tap.
         */
        var question: String? = null
        /**
         * When set, tapping the row also logs a "need_help" event with this value.
         */
        var subtitle: String? = null
        /**
         * A normal row with a null answer is not bound past this point, so its title and content
         * are left unchanged.
         */
        var answer: HtmlText? = null
        /**
         * When set, tapping the row logs an event named by question with this value.
         */
        var extraText: String? = null
    }

    // ---------------------------------------------------------------------------
    // Views
    // ---------------------------------------------------------------------------

    var rootLayout: ConstraintLayout? = null
    /**
     * Nullable so selectTab can return early when the tab list is absent.
     */
    var tabList: RecyclerView? = null
    /**
     * lateinit: reading these before bindViews throws UninitializedPropertyAccessException.
     */
    lateinit var contentList: RecyclerView
    lateinit var feedbackBar: ConstraintLayout
    lateinit var emptyView: View

    // ---------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------

    var initialTabPosition: Int = 0
    var initialItemPosition: Int = 0
    /**
     * Starts at -1 so the first valid selectTab call always differs from it and logs the event.
     */
    var selectedIndex: Int = -1
    var darkMode: Boolean = false

    /**
     * Rows of the content list; FaqItem start and end positions index into this list.
     */
    val contentItems = ArrayList<ContentItem>()
    val faqItems = ArrayList<FaqItem>()
    var contentAdapter: ContentAdapter? = null
    var tabAdapter: TabAdapter? = null
    /**
     * While null, scrollToItem and FaqScrollListener do nothing.
     */
    @JvmField
    var layoutManager: LinearLayoutManager? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The layout's toolbar serves as the action bar that [applyActionBarTheme] styles. */
    override fun onPreInit() {
        // This toolbar becomes the support action bar that applyActionBarTheme later relies on
        // through supportActionBar!!.
        val bar = toolbar
        if (bar != null) {
            setSupportActionBar(bar)
        }
    }

    final override fun bindViews() {
        tabList = findViewById(R.id.faq_tab_list)
        feedbackBar = findViewById(R.id.faq_feedback_layout)
        emptyView = findViewById(R.id.faq_empty_view)
        contentList = findViewById(R.id.faq_content_list)
        rootLayout = findViewById(R.id.faq_root_layout)
    }

    final override fun getLayoutId(): Int = R.layout.activity_faq

    final override fun readIntentAndSetup() {
        // Both positions default to -1 when the extra is missing.
        initialTabPosition = intent.getIntExtra("intent_tab_position", -1)
        initialItemPosition = intent.getIntExtra("intent_item_position", -1)
        darkMode = intent.getBooleanExtra("intent_dark", false)

        resources.getColor(R.color.black_original)
        if (darkMode) {
            // rootLayout!! throws NullPointerException if bindViews found no view with that id.
            rootLayout!!.setBackgroundColor(resources.getColor(R.color.default_card_bg_color))
            feedbackBar.setBackgroundResource(R.drawable.selector_faq_feedback_dark)
        }

        // 滚动监听
        ScrollWatcher.attach(this, FaqScrollListener())
        common.FaqLoader.load(this, FAQContentCallback(this))

        // Returns early after the activity is destroyed; otherwise logs the tap and calls
        // ensureInitialized before each access to AppModule.instance.
        feedbackBar.setOnClickListener { v: View ->
            if (isDestroyed) return@setOnClickListener
            SystemBarHelper.logEvent(this, "feedback", "list")
            AppModule.ensureInitialized()
            val feedbackLauncher = AppModule.instance.feedbackLauncher
            AppModule.ensureInitialized()
            AppModule.instance.feedbackLauncher.launch(this)
        }
    }

    /**
     * Runs only on API 35 and above; a failure in enableEdgeToEdge is printed and skipped, and the
     * insets listener is still installed on rootLayout.
     */
    final override fun applyEdgeToEdge() {
        if (Build.VERSION.SDK_INT >= 35) {
            val barBg = darkMode
            try {
                val transparent = Color.TRANSPARENT
                // Both the status bar and navigation bar styles follow darkMode.
                enableEdgeToEdge(
                    if (barBg) SystemBarStyle.dark(
                        transparent
                    ) else SystemBarStyle.light(
                        transparent, transparent
                    ),
                    if (barBg) SystemBarStyle.dark(transparent) else SystemBarStyle.light(transparent, transparent)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val contentView = rootLayout
            if (contentView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(
                    contentView,
                    InsetsListener(0)
                )
            }
        }
    }

    /**
     * Dark mode also recolours the toolbar and swaps the up indicator; both branches set the
     * system bar colours. The supportActionBar!! calls throw if no action bar was set up, for
     * example when onPreInit found no toolbar.
     */
    final override fun applyActionBarTheme() {
        if (darkMode) {
            toolbar.setBackgroundColor(resources.getColor(2131099977))
            toolbar.setTitleTextColor(resources.getColor(R.color.black_275_regular))
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.selector_toolbar_back_dark)
            SystemBarHelper.setSystemBarColors(
                this, resources.getColor(2131099969), resources.getBoolean(2131034123)
            )
        } else {
            SystemBarHelper.setSystemBarColors(
                this,
                resources.getColor(R.color.white_original),
                resources.getBoolean(2131034122)
            )
        }
        supportActionBar!!.show()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        AppModule.ensureInitialized()
        AppModule.instance
    }

    /**
     * Back is consumed here so the screen closes with the slide-down transition pair instead of
     * the default animation.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(R.anim.push_dialog_down_in, R.anim.push_dialog_down_out)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The home button closes with the same transition, but the result of super is still returned.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.push_dialog_down_in, R.anim.push_dialog_down_out)
        }
        return super.onOptionsItemSelected(item)
    }

    /** 选出在可见区域内占据最多空间的分组，并同步选中对应的标签 */
    fun selectVisibleItem(firstVisible: Int, lastVisible: Int) {
        var bestIndex = -1
        var bestHeight = 0
        try {
            for (i in faqItems.indices) {
                val item = faqItems[i]
                val currentHeight: Int = if (item.startPosition <= firstVisible && item.endPosition >= lastVisible) {
                    Int.MAX_VALUE
                } else if (item.startPosition <= firstVisible && item.endPosition <= lastVisible && item.endPosition >= firstVisible) {
                    if (item.startPosition == firstVisible) Int.MAX_VALUE
                    else {
                        // Measured from the top of the list, so the bottom edge of the group's
                        // last row equals its visible height.
                        val vh = contentList.findViewHolderForAdapterPosition(item.endPosition) as ContentAdapter.ContentViewHolder
                        (vh.itemView.y + vh.itemView.height).toInt()
                    }
                } else if (item.startPosition >= firstVisible && item.startPosition <= lastVisible && item.endPosition >= lastVisible) {
                    if (item.endPosition == lastVisible) Int.MAX_VALUE
                    else {
                        // A row with no laid-out holder makes the cast throw; the catch below
                        // stops the loop and keeps the best group found so far.
                        val startVh = contentList.findViewHolderForAdapterPosition(item.startPosition) as ContentAdapter.ContentViewHolder
                        val endVh = contentList.findViewHolderForAdapterPosition(lastVisible) as ContentAdapter.ContentViewHolder
                        (endVh.itemView.y + endVh.itemView.height - startVh.itemView.y).toInt()
                    }
                } else if (item.startPosition >= firstVisible && item.startPosition <= lastVisible && item.endPosition <= lastVisible) {
                    Int.MAX_VALUE
                } else {
                    0
                }

                if (currentHeight > bestHeight) {
                    bestHeight = currentHeight
                    bestIndex = i
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val adapter = tabAdapter
        // The tabs are restyled only when the winner differs from the highlighted tab, so steady
        // scrolling inside one group does not rebind them.
        if (adapter != null && bestIndex >= 0 && adapter.selectedIndex != bestIndex) {
            adapter.selectedIndex = bestIndex
            adapter.notifyDataSetChanged()
        }

        // Called even when bestIndex is -1; the range check in selectTab then skips the state
        // change and logging.
        selectTab(bestIndex)
    }

    fun scrollToItem(index: Int) {
        // The bounds check makes taps on out-of-range indexes no-ops.
        if (layoutManager != null && faqItems.size > index && index >= 0) {
            val posInAdapter = faqItems[index].startPosition
            // Offset 0 places the group's first row at the top; the layout change then reaches
            // FaqScrollListener, which updates the highlighted tab.
            layoutManager?.scrollToPositionWithOffset(posInAdapter, 0)
        }
    }

    /**
     * Logs "faq_content_show" only when the index changes, then scrolls the tab list so that tab
     * comes into view.
     */
    fun selectTab(index: Int) {
        if (tabList == null) return
        if (faqItems != null && index != selectedIndex && index >= 0 && index < faqItems.size) {
            if (faqItems[index] != null) {
                selectedIndex = index
                SystemBarHelper.logEvent(this, "faq_content_show", faqItems[index].eventName)
            }
        }
        try {
            tabList?.smoothScrollToPosition(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private inner class FaqScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Any scroll before layoutManager is assigned returns without selecting.
            val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: return
            val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: return
            selectVisibleItem(firstVisible, lastVisible)
        }

    }

    inner class ContentAdapter(val items: ArrayList<ContentItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        init {
            for (i in items.indices) {
                val viewType = items[i].viewType
            }
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = items[position].viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Separators use their own layout; other rows use a tablet or phone card depending on
            // DeviceUtils.isTablet.
            val layoutId = if (viewType == 1) R.layout.card_faq_separate
            else if (DeviceUtils.isTablet(parent.context)) R.layout.card_faq_for_tablet
            else R.layout.card_faq
            val view: View = HashCombiner.inflate(parent, layoutId, parent, false)
            // Separator holders get only questionView; their other lateinit fields stay unset,
            // which holds because onBindViewHolder returns before touching them.
            val vh = if (viewType == 1) {
                ContentViewHolder(view).also { holder ->
                    holder.questionView = view.findViewById(R.id.separate_title)
                    if (darkMode) {
                        holder.questionView.setTextColor(
                            resources.getColor(R.color.black_272_bold)
                        )
                    }
                }
            } else {
                ContentViewHolder(view).also { holder ->
                    val itemLayout: View = view.findViewById<ConstraintLayout>(R.id.faq_list_item)
                    holder.iconView = view.findViewById(R.id.faq_more_icon)
                    holder.contentContainer = view.findViewById(R.id.faq_list_content)
                    holder.extraContainer = view.findViewById(R.id.faq_extra_content)
                    holder.questionView = view.findViewById(R.id.separate_title)
                    holder.emptyText = view.findViewById(R.id.faq_list_empty)
                    if (darkMode) {
                        holder.questionView.setTextColor(
                            resources.getColor(R.color.white_62_regular)
                        )
                        holder.emptyText.setTextColor(
                            resources.getColor(R.color.white_72)
                        )
                        itemLayout.setBackgroundResource(R.drawable.shape_faq_item_bg_dark)
                    }
                }
            }
            return vh
        }

        /**
         * Cached custom views are keyed by adapter position; a position with no entry, or with an
         * entry whose getView returns null, shows answer.html as text instead.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as ContentViewHolder
            val item = items[position]
            if (item.viewType == 1) {
                vh.questionView.text = item.question
                return
            }
            val answer = item.answer ?: return

            vh.questionView.text = answer.label

            val container = vh.contentContainer
            // A recycled holder may still hold another row's cached view, so the container is
            // emptied before anything is added.
            container.removeAllViews()

            // 有缓存的自定义视图时展示它，否则展示文本答案
            if (viewCache.containsKey(position)) {
                val cacheEntry = viewCache[position]
                val cachedView = cacheEntry?.getView()
                if (cachedView != null) {
                    container.addView(cachedView)
                    container.visibility = View.VISIBLE
                    vh.emptyText.visibility = View.GONE
                } else {
                    container.visibility = View.GONE
                    vh.emptyText.visibility = View.VISIBLE
                    vh.emptyText.text = answer.html
                }
            } else {
                container.visibility = View.GONE
                vh.emptyText.visibility = View.VISIBLE
                vh.emptyText.text = answer.html
            }
            // The click listener is replaced on every bind so it always captures this row's
            // current position and item.
            viewStateCache.toggle(vh, position, vh.iconView)
            vh.itemView.setOnClickListener(
                ContentClickListener(
                    position, item
                )
            )
        }

        /**
         * Example: with row 3 open, tapping row 3 sets animatingPosition 3 and openPosition -1,
         * closing it; tapping row 5 instead sets animatingPosition 3 and openPosition 5.
         * notifyDataSetChanged rebinds every row so toggle sees the new positions.
         */
        inner class ContentClickListener(private val pos: Int, private val item: ContentItem) :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (isDestroyed) return
                viewStateCache.animatingPosition = viewStateCache.openPosition
                viewStateCache.openPosition = if (viewStateCache.openPosition == pos) -1 else pos
                notifyDataSetChanged()

                val extra = item.extraText
                if (extra != null) {
                    SystemBarHelper.logEvent(v.context, item.question, extra)
                }
                item.subtitle?.let { SystemBarHelper.logEvent(v.context, "need_help", it) }

            }
        }

        /**
         * itemView!! throws if inflation returned null.
         */
        inner class ContentViewHolder(itemView: View?) :
            RecyclerView.ViewHolder(itemView!!),
            RotationExpander.ExpandableHolder {
            lateinit var questionView: TextView
            lateinit var emptyText: TextView
            lateinit var iconView: ImageView
            lateinit var contentContainer: LinearLayout
            lateinit var extraContainer: LinearLayout

            /**
             * extraContainer is assigned only for normal rows, so this may only be called on their
             * holders.
             */
            override fun getAnswerContainer(): View? {
                return extraContainer
            }
        }

        /**
         * One instance per adapter, shared by all rows and reused across rebinds.
         */
        val viewCache: HashMap<Int, ViewProvider?> = HashMap<Int, ViewProvider?>()
        /**
         * Holds the open and animating positions that ContentClickListener writes and
         * onBindViewHolder reads through toggle.
         */
        val viewStateCache: RotationExpander.StateCache<ContentViewHolder> =
            RotationExpander.StateCache<ContentViewHolder>()

    }

    inner class TabAdapter(val tabs: ArrayList<FaqItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Starts at 0 so the first tab is highlighted before any scroll; selectVisibleItem changes
         * it and calls notifyDataSetChanged.
         */
        var selectedIndex: Int = 0

        override fun getItemCount(): Int = tabs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = HashCombiner.inflate(parent, R.layout.card_faq_tab, parent, false)
            val vh = TabViewHolder(view)
            vh.titleView = view.findViewById(R.id.faq_text_view)
            return vh
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as TabViewHolder
            val item = tabs[position]

            vh.titleView.text = item.title
            vh.titleView.let { tv ->
                if (position == selectedIndex) {
                    tv.setTextColor(resources.getColor(R.color.black_original))
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dp16))
                    tv.setBackgroundResource(if (darkMode) R.drawable.shape_faq_tab_selected_dark else R.drawable.shape_faq_tab_selected)
                    ThemeHelper.getInstance()
                    AppModule.ensureInitialized()
                    val adPaidListener = AppModule.instance.adPaidListener
                    AppModule.ensureInitialized()
                    tv.typeface = FontLoader.loadFont(2131296263, AppModule.instance.adPaidListener.context as App)!!
                } else {
                    tv.setTextColor(resources.getColor(if (darkMode) R.color.black_325_regular else R.color.black_350_regular))
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dp16))
                    tv.setBackgroundResource(if (darkMode) R.drawable.shape_faq_tab_dark else R.drawable.shape_faq_tab)
                    ThemeHelper.getInstance()
                    AppModule.ensureInitialized()
                    val adPaidListener = AppModule.instance.adPaidListener
                    AppModule.ensureInitialized()
                    tv.typeface = FontLoader.loadFont(2131296264, AppModule.instance.adPaidListener.context as App)!!
                }
            }
            vh.itemView.setOnClickListener(TabClickListener(position))

        }

        /**
         * Captures the position at bind time; a tap scrolls the content list to that group's first
         * row.
         */
        inner class TabClickListener(private val position: Int) : View.OnClickListener {
            override fun onClick(v: View) {
                scrollToItem(position)
            }
        }

        inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            lateinit var titleView: TextView
        }
    }
}
