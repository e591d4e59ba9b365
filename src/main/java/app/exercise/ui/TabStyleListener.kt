/*
 * Restyles tab labels when the selection changes: a newly selected tab's custom TextView gets the
 * selected color and typeface, an unselected one gets the other pair, and reselection changes
 * nothing. Tabs whose custom view is not a TextView are left alone, and nothing happens once the
 * fragment is detached.
 */
package app.exercise.ui

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

internal class TabStyleListener constructor(
    private val fragment: ActionInfoFragment,
    private val selectedTextColor: Int,
    private val selectedTypeface: Typeface?,
    private val unselectedTextColor: Int,
    private val unselectedTypeface: Typeface?,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (!fragment.isAdded) return
        (tab.customView as? TextView)?.run {
            setTextColor(selectedTextColor)
            typeface = selectedTypeface
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (!fragment.isAdded) return
        (tab.customView as? TextView)?.run {
            setTextColor(unselectedTextColor)
            typeface = unselectedTypeface
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
