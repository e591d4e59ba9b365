/*
 * Hosts four child fragments behind a bottom bar and switches between them with show/hide
 * transactions queued on the fragmentation support delegate. On a fresh start, onInitData creates
 * the four fragments and loads them as roots. When a PagerTabsFragment already exists in the child
 * manager, it looks all four up again and re-shows only the selected one. The selected index comes
 * from saved state first, then the arguments, then tabOne, and onSaveInstanceState writes
 * currentTab back for the next onCreate. Selecting or resuming on tabOne runs maybeShowRate, which
 * keeps a same-day counter in preferences and either offers FirstWorkoutDialog or falls through to
 * requestReview.
 */
package app.exercise.ui

import android.os.Bundle
import app.ads3.AdDisplayHelper
import app.base2.BaseFragment as ActivityAwareFragment
import app.views.FragmentViewIds
import app.views.LazyViewProperty
import app.views.ViewLookup
import app.util.CalendarUtils
import app.chain.HomeNotifier
import app.database.WorkoutRepository
import app.dialogs.FirstWorkoutDialog
import app.dialogs.TabItemView
import app.dispatch.SwitchSupplier
import me.yokeyword.fragmentation.SupportHelper as FragmentFinder
import app.navigation.LoadRootsAction
import me.yokeyword.fragmentation.ISupportFragment as NavigableFragment
import app.navigation.ShowHideAction
import strings.StringDecoder
import app.support.WindowInsetsHelper
import app.ui.compose.ActionMapper
import app.util2.SharedPrefsUtils
import app.util2.WorkoutDayHelper
import app.workout.ui.AppUpgradeHelper
import app.workout.ui2.PagerTabsFragment
import app.workout.ui2.TabLayoutFragment
import com.zaldadex.workout.framework.widget.BottomBar
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity

class MainTabsFragment : ActivityAwareFragment() {

    val bottomBar: BottomBar by LazyViewProperty(ViewLookup(FragmentViewIds.viewFinder, 2131362100))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle gives the saved index, or 0 if the key is absent, since Bundle.getInt
        // defaults to 0; the result is null only when there is no saved state.
        pendingTab = savedInstanceState?.getInt(selectedTabKey)
    }

    companion object {
        val tabStateKey = StringDecoder.decodeString("", "")
        val selectedTabKey = StringDecoder.decodeString("", "")

        var rateShown = false
        var tabSwitchPending = false
        var backPressed = false

        const val tabOne = 1
        const val tabTwo = 2
        const val tabThree = 3
    }

    /**
     * Indexed like the bottom bar items added in onInitData (0, tabOne, tabTwo, tabThree); the tab
     * listener and the restore path read slots by these indices.
     */
    val tabFragments = arrayOfNulls<ActivityAwareFragment>(4)
    var currentTab = 0
    /**
     * Set in onCreate, preferred over the arguments in onInitData, and cleared once used.
     */
    var pendingTab: Int? = null

    override fun getLayoutId(): Int = 2131558839

    override fun onInitData() {
        val savedInstanceState = arguments
        // Null only when there are no arguments; otherwise a missing key gives 0, so showIndex
        // below becomes 0 rather than tabOne.
        val savedTab = savedInstanceState?.getInt(tabStateKey)

        val pagerFragment = FragmentFinder.findFragment(childFragmentManager, PagerTabsFragment::class.java)
        val delegate = supportDelegate

        // No PagerTabsFragment in the child manager means the roots were never loaded, so fresh
        // instances are created and loaded with showIndex visible.
        if (pagerFragment == null) {
            tabFragments[0] = MyDailyFragment()
            tabFragments[tabOne] = PagerTabsFragment()
            tabFragments[tabTwo] = TabLayoutFragment()
            tabFragments[tabThree] = SettingsFragment()

            val showIndex = savedTab ?: tabOne
            val roots = arrayOf<NavigableFragment>(
                tabFragments[0]!!,
                tabFragments[tabOne]!!,
                tabFragments[tabTwo]!!,
                tabFragments[tabThree]!!
            )
            val queue = delegate.transactionQueue
            val fragmentManager = delegate.fragment.childFragmentManager
            queue.enqueue(fragmentManager, LoadRootsAction(queue, fragmentManager, roots, showIndex))
        } else {
            // The fragments survived in the child manager, so they are found by class instead of
            // recreated; a failed lookup leaves its slot null.
            tabFragments[0] = FragmentFinder.findFragment(childFragmentManager, MyDailyFragment::class.java)
            tabFragments[tabOne] = pagerFragment
            tabFragments[tabTwo] = FragmentFinder.findFragment(childFragmentManager, TabLayoutFragment::class.java)
            tabFragments[tabThree] = FragmentFinder.findFragment(childFragmentManager, SettingsFragment::class.java)
        }

        bottomBar.addItem(TabItemView(requireActivity(), 2131231482, 2131231483, getString(2131951929)))
        bottomBar.addItem(TabItemView(requireActivity(), 2131231480, 2131231481, getString(2131952572)))
        bottomBar.addItem(TabItemView(requireActivity(), 2131231486, 2131231487, getString(2131953079)))
        bottomBar.addItem(TabItemView(requireActivity(), 2131231484, 2131231485, getString(2131952378)))

        val items = bottomBar.tabs
        val workoutTab = if (items.size >= tabThree) items[tabThree] as TabItemView else null

        // The dot goes on the bar item at index tabThree.
        if (AppUpgradeHelper.shouldShowPrompt(2) && workoutTab != null) {
            val dotView = workoutTab.dot
            dotView?.setVisibility(0)
        }

        bottomBar.setOnTabSelectedListener(object : BottomBar.OnTabSelectedListener {
            override fun onTabSelected(newIndex: Int, oldIndex: Int) {
                // Selections can arrive after the fragment is detached, and requireActivity below
                // would then throw.
                if (!isAdded) return

                if (newIndex == tabOne) {
                    maybeShowRate()
                }

                // Both slots must be filled or the !! throws; on the restore path a lookup may
                // have left one null.
                val newFragment = tabFragments[newIndex]!!
                val oldFragment = tabFragments[oldIndex]!!

                val queue = supportDelegate.transactionQueue
                val fragmentManager = supportDelegate.fragment.childFragmentManager
                queue.enqueue(fragmentManager, ShowHideAction(queue, fragmentManager, newFragment, oldFragment))
                currentTab = newIndex

                AdDisplayHelper.showInterstitial(
                    requireActivity(),
                    StringDecoder.decodeString("", ""),
                    ActionMapper(3)
                )
            }
        })

        // Example: restored with currentTab 2, pendingTab is 2, so tab 2 wins over any arguments;
        // with neither present, tabOne is used.
        val selectedTab = pendingTab ?: savedTab ?: tabOne
        currentTab = selectedTab
        pendingTab = null

        // On restore the roots already exist, so only the selected fragment is shown, with nothing
        // passed to hide.
        if (pagerFragment != null) {
            tabFragments[selectedTab]?.let {
                val queue = delegate.transactionQueue
                val fragmentManager = delegate.fragment.childFragmentManager
                queue.enqueue(fragmentManager, ShowHideAction(queue, fragmentManager, it, null))
            }
        }

        bottomBar.setCurrentItem(selectedTab)
    }

    /**
     * 在 tabOne 被选中或显示时调用：更新计数，满足条件时弹出首次训练对话框，否则调用 requestReview()。
     */
    fun maybeShowRate() {
        if (FirstWorkoutDialog.sShowing) return

        // Example: a stored count of 1 and a timestamp from earlier today, over a second old, give
        // count 2, which can trigger the dialog; a timestamp from another day resets the count to
        // 1.
        val nextCount = SharedPrefsUtils.getIntPref(requireActivity(), StringDecoder.decodeString("", "")) + 1
        var count = 1
        val lastTs = SharedPrefsUtils.getTimestamp(StringDecoder.decodeString("", ""))

        // Within one second of the stored timestamp, the method ends without writing the counter.
        if (System.currentTimeMillis() - lastTs < 1000L) return

        if (CalendarUtils.isSameDay(lastTs, System.currentTimeMillis())) {
            count = nextCount
        }

        SharedPrefsUtils.setIntPref(requireActivity(), StringDecoder.decodeString("", ""), count)

        if (AppSp.instance.isWorkoutGuideEnabled()) {
            // The dialog appears only on a count of 2 with no recorded workouts; confirming starts
            // a workout, and cancelling still reaches requestReview.
            if (WorkoutRepository.countWorkouts() == 0L && count == 2) {
                FirstWorkoutDialog(requireActivity()).showWithListener(object : FirstWorkoutDialog.Listener {
                    override fun onConfirm() {
                        WorkoutDayHelper.startNextWorkout(requireActivity())
                    }

                    override fun onCancel() {
                        requestReview()
                    }
                })
                return
            }
        }

        requestReview()
    }

    fun requestReview() {
        val activity = requireActivity()
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            val callback = SwitchSupplier(mainActivity, 4)
            // The flag is cleared after one canShow check, so later calls do nothing until it is
            // set true again.
            if (HomeNotifier.initialized) {
                val allowed = HomeNotifier.canShow(mainActivity)
                HomeNotifier.initialized = false
                if (allowed) {
                    HomeNotifier.show(mainActivity, null, callback)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (currentTab == tabOne) {
            WindowInsetsHelper.showSystemBars(requireActivity())
        } else {
            WindowInsetsHelper.hideSystemBars(requireActivity())
        }

        if (currentTab == tabOne) {
            maybeShowRate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // currentTab saved here is read back into pendingTab in onCreate.
        supportDelegate.saveState(outState)
        outState.putInt(selectedTabKey, currentTab)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle) {
        super.onFragmentResult(requestCode, resultCode, data)
    }
}
