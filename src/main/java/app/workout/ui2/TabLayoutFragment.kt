/*
 * Shows a ViewPager linked to a Material TabLayout, with page titles from tabTitles. onInitData
 * adds one tab per title, installs a TitledPagerAdapter built from the same array, binds the
 * TabLayout to the pager and posts ActionRunnable2 to run after the pager's current pass. Page
 * selections are reported only while isSupportVisible() is true. onResume also reports the current
 * page, unless rateShown on MainTabsFragment is set.
 */
package app.workout.ui2

import ralrerio.dumbbellapp.homeworkout.R
import androidx.viewpager.widget.ViewPager
import app.base2.BaseFragment as ActivityAwareFragment
import app.dispatch.ActionRunnable2
import app.dispatch.SwitchableSupplierTwo
import app.exercise.ui.MainTabsFragment
import analytics.ActivityLogger
import app.params.decodeString
import app.premium.PremiumState
import app.support.WindowInsetsHelper
import v7.KeyboardHider
import app.ui.listeners2.TitledPagerAdapter
import app.util2.EventLogger
import com.google.android.material.tabs.TabLayout

internal class TabLayoutFragment : ActivityAwareFragment() {
    private lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout

    @Suppress("UNCHECKED_CAST")
    private val tabTitles: Array<String> by lazy(SwitchableSupplierTwo(this, 3) as () -> Array<String>)

    override fun getLayoutId(): Int = R.layout.fragment_tab_layout

    override fun onInitData() {
        tabLayout = rootView.findViewById(R.id.tabLayout)
        viewPager = rootView.findViewById(R.id.view_pager)

        KeyboardHider.bind(tabLayout, false)

        val titles = tabTitles
        titles.forEach { tabTitle ->
            tabLayout.addTab(tabLayout.newTab())
        }
        val adapter = TitledPagerAdapter(childFragmentManager, titles)
        viewPager.adapter = adapter
        // TabLayout rebuilds its tabs from the adapter's page titles here and from then on keeps
        // tab selection and page selection in sync.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (isSupportVisible()) {
                    trackPage(position)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        viewPager.post(ActionRunnable2(this, 1))
    }

    fun trackPage(
        position: Int
    ) {
        val subTitle = if (position == 0) {
            decodeString("", "")
        } else {
            decodeString("", "")
        }
        ActivityLogger.log(activity, decodeString("", ""), subTitle)
    }

    override fun onResume() {
        super.onResume()
        // While rateShown is set, resuming only clears it, leaving the premium source, the system
        // bars and page tracking untouched for this resume.
        if (MainTabsFragment.rateShown) {
            MainTabsFragment.rateShown = false
            return
        }
        PremiumState.instance.setSource(decodeString("", ""))
        WindowInsetsHelper.hideSystemBars(activity)

        trackPage(viewPager.currentItem)

        EventLogger.logEventOnce(decodeString("", ""))
    }

    companion object {
        const val START_PAGE = 0
    }
}
