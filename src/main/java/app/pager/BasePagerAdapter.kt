package app.pager

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/** A [PagerAdapter] for a [ViewPager] whose page hooks receive the pager itself. */
abstract class BasePagerAdapter : PagerAdapter() {

    /** Creates (adds to [container]) the page at [position] and returns its key. */
    abstract fun instantiateItem(container: ViewPager, position: Int): Any

    /** Removes the page at [position] from [container]. */
    abstract fun destroyItem(container: ViewPager, position: Int, obj: Any)

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        instantiateItem(container as ViewPager, position)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        destroyItem(container as ViewPager, position, obj)
    }
}
