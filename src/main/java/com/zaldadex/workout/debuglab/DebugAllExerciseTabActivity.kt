/*
 * Debug screen with tabs over a `ViewPager`, with one page fragment and one title per entry of the
 * lazily built arrays. The toolbar gets a title, an inflated menu and a click listener.
 * `currentPosition` records the last selected tab.
 */
package com.zaldadex.workout.debuglab

import ralrerio.dumbbellapp.homeworkout.R
import androidx.viewpager.widget.ViewPager
import base.BaseDebugActivity
import com.google.android.material.tabs.TabLayout
import com.zaldadex.workout.debuglab.DebugBaseActionsFragment as ExerciseListFragment
import com.zaldadex.workout.debuglab.DebugAllExerciseTabPagerAdapter as ExercisePagerAdapter
import debughelper.TabFragmentsProvider
import debughelper.TabTitlesProvider
import menu.DebugMenuItemClickListener

class DebugAllExerciseTabActivity :
    BaseDebugActivity() {
    companion object {
        const val defaultIndex = 0
    }

    private var currentPosition = 0
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private val titles: Array<String> by lazy(TabTitlesProvider(this, 0))
    private val fragments: Array<ExerciseListFragment> by lazy(TabFragmentsProvider(0))

    override fun getLayoutId(): Int = R.layout.activity_debug_all_exercise_tab

    override fun initViews() {
        tabLayout = findViewById(2131363263)
        viewPager = findViewById(2131363637)
        titles.forEach {
            tabLayout.addTab(tabLayout.newTab())
        }
        viewPager.adapter = ExercisePagerAdapter(supportFragmentManager, titles, fragments)
        // `setupWithViewPager` rebuilds the tabs from the pager adapter, so the adapter supplies
        // the tab titles and the number of tabs.
        tabLayout.setupWithViewPager(viewPager)
        // Only selection changes update `currentPosition`. It starts at 0, and reselecting the
        // current tab leaves it unchanged.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                currentPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun initToolbar() {
        setupToolbar()
        // Each `?.` call is skipped when `getToolbar()` returns null.
        getToolbar()?.title = "All actions (categories)"
        getToolbar()?.inflateMenu(2131689475)
        getToolbar()?.setOnMenuItemClickListener(DebugMenuItemClickListener(this, 2))
    }
}
