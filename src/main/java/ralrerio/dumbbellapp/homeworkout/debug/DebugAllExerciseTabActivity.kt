/*
 * Shows a debug screen with three tabs. Each tab is paged through a ViewPager and holds one
 * ActionDownloadFragment instance. initListeners finds the TabLayout and ViewPager, builds a
 * TabPagerAdapter from the title and fragment arrays, and keeps the last chosen tab position in
 * selectedTab. initViews sets up the toolbar and its menu. The one menu item it handles flips the
 * auto-filter debug preference and shows the new state in a toast.
 */
package ralrerio.dumbbellapp.homeworkout.debug

import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import ralrerio.dumbbellapp.homeworkout.R
import app.debug.actions.ActionDownloadFragment as DebugExerciseFragment
import app.debug.actions.ActionDownloadFragment as DownloadFromStepFragment
import app.debug.actions.ActionDownloadFragment as DownloadFromExerciseIdFragment
import app.debug.actions.ActionDownloadFragment as DownloadFromExerciseDbFragment
import app.debugmenu.DebugPrefs as dsp
import app.debug.actions.TabPagerAdapter
import strings.StringDecoder

class DebugAllExerciseTabActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.debug_activity_all_exercise_tab
    }

    override fun initListeners() {
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        // Adds one empty tab per title. setupWithViewPager below clears these and rebuilds the
        // tabs from the adapter's page titles.
        tabTitles.forEach {
            tabLayout.addTab(tabLayout.newTab())
        }
        // The adapter pairs titles and fragments by index, so both arrays must keep the same
        // length and order.
        viewPager.adapter = TabPagerAdapter(supportFragmentManager, tabTitles, tabFragments)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only records the position (starting from DEFAULT_TAB, 0); nothing in this class
                // reads selectedTab back.
                selectedTab = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    private val tabTitles by lazy {
        arrayOf(
            "From Step",
            "From Exercise",
            "From DB Map"
        )
    }

    /**
     * All three entries are the same fragment type under different import aliases, so they differ
     * only by their position in the pager.
     */
    private val tabFragments by lazy {
        arrayOf<DebugExerciseFragment>(
            DownloadFromStepFragment(),
            DownloadFromExerciseIdFragment(),
            DownloadFromExerciseDbFragment()
        )
    }

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private var selectedTab = DEFAULT_TAB

    override fun initViews() {
        setupToolbar()

        val title = StringDecoder.decode("", "")
        toolbar?.title = title
        toolbar
            ?.inflateMenu(R.menu.main_debug)

        toolbar?.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_auto_filter -> {
                    // Reads the flag once, then stores the inverse. The toast is chosen from the
                    // old value: if filtering was off, it is now on and the "turned on" message
                    // shows.
                    val autoFilterEnable = dsp.isAutoFilterData
                    dsp.isAutoFilterData = !autoFilterEnable
                    val tip = if (!autoFilterEnable) {
                        "Filter Name Action cho bài tập đã bật"
                    } else {
                        "Filter Name Action cho bài tập đã tắt"
                    }
                    Toast.makeText(this, tip, Toast.LENGTH_LONG).show()
                }
            }
            // Returns true for every click, so items with other ids are also reported as consumed.
            true
        }
    }
}
