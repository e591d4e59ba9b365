/*
 * Serves three fixed pages and keeps a map from position to the fragment currently attached there.
 * instantiateItem records whichever fragment the FragmentManager returns, which may be a restored
 * one rather than a new one from getItem, and destroyItem drops that entry.
 */
package app.ui.listeners2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import android.view.ViewGroup
import app.params.decodeString
import app.workout.ui2.StageOneFragment
import app.workout.ui2.StageTwoFragment
import app.workout.ui2.StageZeroFragment

class TabPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    val fragments = LinkedHashMap<Int, Fragment>()

    init {
        run { decodeString("", "") }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { fragments[position] = it as Fragment }

    override fun destroyItem(pager: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(pager, position, obj)
        fragments.remove(position)
    }

    override fun getCount(): Int {
        return 3
    }

    /**
     * Positions 0 and 1 get their own fragments; any other position falls to StageTwoFragment.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = when (position) {
            0 -> StageZeroFragment()
            1 -> StageOneFragment()
            else -> StageTwoFragment()
        }
        fragments[position] = fragment
        return fragment
    }
}
