/*
 * Supplies the history pager's pages. The page count follows the titles array; position 0 shows a
 * SummaryFragment, position 1 a WorkoutHistoryFragment, and every other position a
 * HistoryFragment, created anew on each call.
 */
package app.workout.daily

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment

class HistoryPagerAdapter(fm: FragmentManager, val titles: Array<String>) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                SummaryFragment()
            }
            1 -> {
                WorkoutHistoryFragment()
            }
            else -> {
                HistoryFragment()
            }
        }
    }

}
