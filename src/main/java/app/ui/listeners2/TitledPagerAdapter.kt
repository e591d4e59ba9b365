/*
 * Supplies one page per entry in titles and labels each page with the title at its position.
 */
package app.ui.listeners2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.params.decodeString
import workoutlist.WorkoutCardsFirstPageFragment
import workoutlist.WorkoutCardsSecondPageFragment

class TitledPagerAdapter(fragmentManager: FragmentManager, titles: Array<String>) : FragmentPagerAdapter(fragmentManager) {

    val titles: Array<String> = titles

    init {
        run { decodeString("", "") }
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * Position 0 gets the first-page fragment and every later position the second-page fragment,
     * so titles beyond two repeat that page.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            WorkoutCardsFirstPageFragment()
        } else {
            WorkoutCardsSecondPageFragment()
        }
    }
}
