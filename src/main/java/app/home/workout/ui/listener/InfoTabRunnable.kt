package app.home.workout.ui.listener

import com.google.android.material.tabs.TabLayout
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.fragment.MyInfoFragment

/**
 * Run once the info page's tabs are laid out: shows the selected tab's title in bold and the
 * others in the normal style (see [InfoTabSelectedListener]).
 */
class InfoTabRunnable(private val fragment: MyInfoFragment) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val tabLayout = fragment.view?.findViewById<TabLayout>(R.id.tabLayout) ?: return
        for (i in 0 until tabLayout.tabCount) {
            InfoTabSelectedListener.setBold(tabLayout.getTabAt(i), i == tabLayout.selectedTabPosition)
        }
    }
}
