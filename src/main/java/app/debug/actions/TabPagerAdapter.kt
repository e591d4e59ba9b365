/*
 * Feeds a pager with fixed fragments and titles taken by position from two parallel arrays.
 */
package app.debug.actions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

class TabPagerAdapter(fm: FragmentManager, @param:NotNull val titles: Array<String>, @param:NotNull val fragments: Array<ActionDownloadFragment>) : FragmentPagerAdapter(fm) {

    @NotNull
    override fun getItem(i: Int): Fragment {

        return fragments[i]
    }

    override fun getCount(): Int {

        // The count comes from titles, so fragments needs at least as many entries or getItem
        // throws for the extra positions.
        return titles.size
    }

    @Nullable
    override fun getPageTitle(i: Int): CharSequence? {

        return titles[i]
    }
}
