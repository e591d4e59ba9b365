/*
 * A bottom sheet dialog that lets the user pick a daily step goal, either from four preset rows or
 * from a number picker. The two choices are pages of a ViewPager that is linked to a TabLayout.
 * setContentView, called from init, finds the views and keeps the sheet expanded. It then marks
 * the preset matching the goal stored in WorkoutSp, builds both pages and picks the starting tab
 * from AppSp.stepGoalPreset. dismiss reports pendingGoal to the listener and saves which tab mode
 * was active.
 */
package ralrerio.dumbbellapp.homeworkout.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.callbacks.StepGoalClickListener
import app.debug.actions.ActionClickListener
import app.dialog.SafeBottomSheetDialog
import app.dispatch.DeferredRunnable
import app.pager.BasePagerAdapter
import app.ui.events.StepGoalPickerListener
import v7.DimenUtil
import v7.DimenUtil as ListHeader
import app.workout.ui3.PageChangeListener
import app.workout.ui3.StepCacheKey
import app.workout.ui3.TabSelectTask
import app.workout.ui3.TabStyleListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.workout.framework.data.WorkoutSp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp

class StepGoalDialog(context: Context) : SafeBottomSheetDialog(context) {

    lateinit var doneText: TextView
    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout

    var listener: OnGoalSelectedListener? = null
    /**
     * Row to highlight, compared with holder.position in RecommendAdapter.convert; it stays 0 when
     * the stored goal matches no preset, so the first row is highlighted.
     */
    var selectedIndex = 0
    /**
     * Goal passed to the listener on dismiss; 0 means none chosen and is replaced there by
     * defaultGoal or fallbackGoal.
     */
    var pendingGoal = 0
    var savedGoal = 0

    /**
     * Order matches the rows of recommendItems, so index i here is row i of the preset list.
     */
    val presetGoals = arrayOf(2500, 5000, 8000, 15000)
    val defaultGoal = 2500
    val fallbackGoal = 3000

    val pages = ArrayList<View>()

    val recommendItems: ArrayList<StepCacheKey?> = ArrayList(
        listOf(
            StepCacheKey(context.getString(R.string.mw_normal), presetGoals[0]),
            StepCacheKey(context.getString(R.string.mw_medium), presetGoals[1]),
            StepCacheKey(context.getString(R.string.mw_hard), presetGoals[2]),
            StepCacheKey(context.getString(R.string.mw_super), presetGoals[3])
        )
    )

    /**
     * True shows the preset tab (index 0) first and false shows the picker tab (index 1); written
     * back to AppSp in dismiss.
     */
    var stepGoalEnabled = true

    init {
        // Property initializers above run before this block, so recommendItems already exists when
        // the overridden setContentView reads it.
        val view = layoutInflater.inflate(R.layout.dialog_activity_goal, null)
        setContentView(view)
        val height = context.resources.displayMetrics.heightPixels
        val params = view.layoutParams
        // The content view is sized to 80% of the screen height, for example 2000 px gives 1600
        // px.
        params.height = (height * 0.8f).toInt()
        // doneText is only assigned inside the overridden setContentView, so this must come after
        // that call.
        doneText.setOnClickListener(ActionClickListener(this, 3))
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        doneText = view.findViewById(R.id.step_goal_done)
        viewPager = view.findViewById(R.id.step_viewpage)
        tabLayout = view.findViewById(R.id.step_tabs)
        // The inflated view's parent is the sheet container whose behavior is looked up here.
        val bottomSheet = view.parent as View
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
        val bottomSheetCallback = BottomSheetCallback(behavior)
        // The peek height is converted through ListHeader.toPx, and BottomSheetCallback turns any
        // drag into STATE_EXPANDED.
        behavior.peekHeight = ListHeader.toPx(context, 10000.0f)
        behavior.addBottomSheetCallback(bottomSheetCallback)
        val context = context

        // Stored step goal preference (delegated property 16)
        savedGoal = WorkoutSp.stepGoal

        pages.clear()

        var idx = 0
        // Finds the row whose position equals savedGoal, e.g. 8000 gives selectedIndex 2; if two
        // rows matched, the last one would win.
        for (item in recommendItems) {
            val pos = idx + 1
            if (item != null && item.position == savedGoal) {
                selectedIndex = idx
            }
            idx = pos
        }

        val recommendRecycler = RecyclerView(context, null)
        recommendRecycler.layoutManager = LinearLayoutManager(context)
        val recommendAdapter = RecommendAdapter()
        recommendAdapter.setOnItemClickListener(StepGoalClickListener(this, 4))
        // Starts at the stored value, so closing without a new choice reports the same goal back.
        pendingGoal = savedGoal
        recommendRecycler.adapter = recommendAdapter
        recommendRecycler.isNestedScrollingEnabled = false
        pages.add(recommendRecycler)

        val pickerView = LayoutInflater.from(context).inflate(R.layout.dialog_activity_goal_picker, null)
        val stepPicker: NumberPickerView = pickerView.findViewById(R.id.step_pick)
        stepPicker.setOnValueChangedListener(StepGoalPickerListener(stepPicker, this))
        // Posting defers the picker work until the current main-thread message, including this
        // setup, has finished.
        Handler(Looper.getMainLooper()).post(DeferredRunnable(3, this, stepPicker))
        pages.add(pickerView)

        viewPager.adapter = StepPagerAdapter()

        DimenUtil.dpToPx(context, 18.0f)

        tabLayout.addOnTabSelectedListener(TabStyleListener(this))

        stepGoalEnabled = AppSp.stepGoalPreset

        val targetTabIndex = if (!stepGoalEnabled) 1 else 0
        // May be null before setupWithViewPager, which rebuilds the tabs from the adapter; the
        // posted TabSelectTask gets the same index to apply afterwards.
        val tab = tabLayout.getTabAt(targetTabIndex)
        if (tab != null) {
            // A tab without a parent layout makes setup fail here instead of being skipped.
            val parent = tab.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
            parent.selectTab(tab, true)
        }

        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(PageChangeListener(this))

        Handler(Looper.getMainLooper()).post(
            TabSelectTask(this, targetTabIndex)
        )
    }

    interface OnGoalSelectedListener {
        fun onGoalSelected(goal: Int)
    }

    /**
     * Binds the shared recommendItems list, with selectedIndex deciding which single row looks
     * active.
     */
    inner class RecommendAdapter
        : BaseQuickAdapter<StepCacheKey?, BaseViewHolder>(R.layout.item_activity_goal, recommendItems) {

        override fun convert(holder: BaseViewHolder, item: StepCacheKey?) {
            if (item != null) {
                holder.setText(R.id.step_name, item.key)
                holder.setText(R.id.step_goal, context.getString(R.string.mw_steps, item.position.toString()))

                // Both branches set every attribute because row views are recycled and would
                // otherwise keep an earlier row's look.
                if (selectedIndex == holder.position) {
                    holder.setBackgroundRes(R.id.item_root, R.drawable.mw_bg_active_button)
                    holder.setTextColor(R.id.step_name, context.resources.getColor(R.color.light_text))
                    holder.setTextColor(R.id.step_goal, context.resources.getColor(R.color.light_text))
                    holder.setVisible(R.id.checkbox, true)
                } else {
                    holder.setBackgroundRes(R.id.item_root, R.drawable.mw_bg_button)
                    holder.setTextColor(R.id.step_name, context.resources.getColor(R.color.title))
                    holder.setTextColor(R.id.step_goal, context.resources.getColor(R.color.light_font))
                    holder.setVisible(R.id.checkbox, false)
                }
            }
        }
    }

    inner class StepPagerAdapter : BasePagerAdapter() {

        override fun getCount(): Int = pages.size

        /**
         * Pages are prebuilt views, so the same instance is added here and removed in destroyItem,
         * and that instance is its own key.
         */
        override fun instantiateItem(container: ViewPager, position: Int): Any {
            container.addView(pages[position])
            return pages[position]
        }

        override fun destroyItem(container: ViewPager, position: Int, obj: Any) {
            container.removeView(pages[position])
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        /**
         * setupWithViewPager reads these titles to label the two tabs.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) {
                context.getString(R.string.preset_target)
            } else {
                context.getString(R.string.custom_target)
            }
        }
    }

    class BottomSheetCallback(private val behavior: BottomSheetBehavior<View>) :
        BottomSheetBehavior.BottomSheetCallback() {

        /**
         * Any attempt to drag the sheet sets it straight back to expanded, so the user cannot drag
         * it down.
         */
        override fun onStateChanged(bottomSheet: View, state: Int) {
            if (state == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    override fun dismiss() {
        // With no goal chosen, preset mode reports 2500 and picker mode reports 3000.
        if (pendingGoal == 0) {
            pendingGoal = if (stepGoalEnabled) defaultGoal else fallbackGoal
        }
        listener?.onGoalSelected(pendingGoal)

        // The mode is saved before super.dismiss so the next dialog opens on the same tab.
        AppSp.stepGoalPreset = stepGoalEnabled
        super.dismiss()
    }
}
