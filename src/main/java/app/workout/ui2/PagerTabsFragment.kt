/*
 * Shows a three-page ViewPager with three TextViews acting as a segmented tab strip. onInitData
 * binds the views, installs the adapter and a page-change listener that restyles the strip and,
 * once the fragment has resumed, reports the page through trackPage. It then labels the tabs from
 * tabTitles and jumps to the page stored in WorkoutSp. onResume also reports the current page, so
 * a page is tracked both on selection and on return to the screen. trackPage reads the rateShown
 * and backPressed flags kept on MainTabsFragment and skips one report for each flag that is set.
 */
package app.workout.ui2

import ralrerio.dumbbellapp.homeworkout.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.base2.BaseFragment as ActivityAwareFragment
import app.dialog.ClickDispatcher2
import app.dispatch.ViewSupplier
import app.exercise.ui.MainTabsFragment
import analytics.ActivityLogger
import appcontext.AppContextHolder
import app.params.decodeString
import app.premium.PremiumState
import app.settings.ClickActionListener
import app.settings.ClickDispatcher
import app.support.WindowInsetsHelper
import v7.KeyboardHider
import app.ui.listeners2.TabPagerAdapter
import androidx.core.content.ContextCompat as ColorCompat
import app.util2.EventLogger
import android.widget.TextView
import com.zaldadex.workout.framework.data.WorkoutSp

internal class PagerTabsFragment : ActivityAwareFragment() {
    private lateinit var viewPager: ViewPager
    private lateinit var firstTab: TextView
    private lateinit var secondTab: TextView
    private lateinit var thirdTab: TextView

    @Suppress("UNCHECKED_CAST")
    private val tabTitles: Array<String> by lazy(ViewSupplier(this, 2) as () -> Array<String>)

    override fun getLayoutId(): Int = R.layout.fragment_action_tab

    override fun onInitData() {
        viewPager = rootView.findViewById(R.id.view_pager)
        firstTab = rootView.findViewById(R.id.first_tab)
        secondTab = rootView.findViewById(R.id.second_tab)
        thirdTab = rootView.findViewById(R.id.third_tab)

        // With a limit of 2, both neighbours of the middle page stay alive, so all three pages
        // remain created while the user switches between them.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = TabPagerAdapter(childFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Every tab is reset to the unselected look first, then the when block highlights
                // only the selected one; a position outside 0..2 leaves all three plain.
                firstTab.setBackgroundResource(0)
                secondTab.setBackgroundResource(0)
                thirdTab.setBackgroundResource(0)
                firstTab.setTextColor(ColorCompat.getColor(requireActivity(), R.color.colorPrimary))
                secondTab.setTextColor(ColorCompat.getColor(requireActivity(), R.color.colorPrimary))
                thirdTab.setTextColor(ColorCompat.getColor(requireActivity(), R.color.colorPrimary))

                when (position) {
                    0 -> {
                        firstTab.setBackgroundResource(R.drawable.bg_left)
                        firstTab.setTextColor(ColorCompat.getColor(requireActivity(), R.color.bg_main))
                    }
                    1 -> {
                        secondTab.setBackgroundResource(R.drawable.bg_center)
                        secondTab.setTextColor(ColorCompat.getColor(requireActivity(), R.color.bg_main))
                    }
                    2 -> {
                        thirdTab.setBackgroundResource(R.drawable.bg_right)
                        thirdTab.setTextColor(ColorCompat.getColor(requireActivity(), R.color.bg_main))
                    }
                }
                // Page changes before the first onResume finishes, such as one that setCurrentPage
                // may cause in onInitData, are not reported here; onResume reports the current
                // page instead.
                if (resumed) {
                    trackPage(position)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        firstTab.setOnClickListener(ClickDispatcher2(this, 3))
        secondTab.setOnClickListener(ClickDispatcher(this@PagerTabsFragment, 4))
        thirdTab.setOnClickListener(ClickActionListener(this@PagerTabsFragment, 5))

        firstTab.setText(tabTitles[0])
        secondTab.setText(tabTitles[1])
        thirdTab.setText(tabTitles[2])

        setCurrentPage(WorkoutSp.countdownSeconds)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        KeyboardHider.bind(view?.findViewById<ConstraintLayout>(R.id.clMainContainer), true)
    }

    fun trackPage(
        position: Int
    ) {
        // Each flag suppresses one report and is cleared as it is consumed; if both are set, only
        // rateShown is cleared on this call, so the next call is skipped as well.
        if (MainTabsFragment.rateShown) {
            MainTabsFragment.rateShown = false
            return
        }
        if (MainTabsFragment.backPressed) {
            MainTabsFragment.backPressed = false
            return
        }

            // The page is reported one-based, so position 0 is logged as "1".
            ActivityLogger.log(AppContextHolder.getAppContext(),
                decodeString("", ""), (position + 1).toString())
            EventLogger.logEventOnce(decodeString("", ""), (position + 1).toString())
            EventLogger.showJoinedMessage(decodeString("", ""))


        PremiumState.instance.setSource(decodeString("", ""))
        WindowInsetsHelper.showSystemBars(activity)
    }

    fun setCurrentPage(currentActivityPage: Int) {
        // The pager is looked up again by id from rootView rather than read from the viewPager
        // field, so this needs rootView but not a completed onInitData.
        rootView.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(currentActivityPage)
    }

    /**
     * Stays false until the first onResume finishes and is not reset anywhere in this class, so
     * after that every page selection is tracked.
     */
    private var resumed: Boolean = false

    override fun onResume() {
        super.onResume()
        // The pager may not be set up yet on the first resume
        if (::viewPager.isInitialized) {
            trackPage(viewPager.currentItem)
        }
        resumed = true
    }

    companion object {
        const val START_PAGE = 0
    }
}
