package app.workout.daily

import androidx.fragment.app.F_2
import androidx.fragment.app.N_2
import androidx.fragment.app.l_2

/**
 * Page count follows titles, so any title past the second gets a HistoryFragment.
 */
class HistoryPagerAdapter(fm: F_2, val titles: Array<String>) : N_2(fm) {

    override fun d(): Int {
        return titles.size
    }

    override fun f(position: Int): CharSequence? {
        return titles[position]
    }

    override fun s(position: Int): l_2 {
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
