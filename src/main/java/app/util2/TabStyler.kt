/*
 * Gives a TabLayout's tabs a selected or unselected text colour and font. Tabs are first styled by
 * position, and a selection listener then restyles them as the selection changes.
 */
package app.util2

import android.content.Context
import android.widget.TextView
import app.video.FontLoader
import com.google.android.material.tabs.TabLayout

object TabStyler {
    @JvmStatic
    fun applyTabStyles(context: Context, tabLayout: TabLayout?, initialPosition: Int) {
        if (tabLayout == null) return

        // The tab at initialPosition gets the selected style and every other tab the unselected
        // one. The layout's own selected tab is not consulted, so the two may differ.
        for (i in 0..<tabLayout.getTabCount()) {
            val tab = tabLayout.getTabAt(i)
            if (i == initialPosition) {
                if (tab != null) {
                    // Tabs without a custom view get the Material text-tab layout, whose text view
                    // has the id text1. An existing custom view must contain that id, or the
                    // lookup returns null and styling it throws.
                    if (tab.customView == null) {
                        tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text)
                    }

                    val tv = tab.customView!!.findViewById<TextView>(android.R.id.text1)
                    tv.setTextColor(context.getResources().getColor(2131099714))
                    tv.setTypeface(FontLoader.load(2131296257, context))
                }
            } else {
                if (tab != null) {
                    if (tab.customView == null) {
                        tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text)
                    }

                    val tv = tab.customView!!.findViewById<TextView>(android.R.id.text1)
                    tv.setTextColor(context.getResources().getColor(2131099998))
                    tv.setTypeface(FontLoader.load(2131296260, context))
                }
            }
        }

        // Each call adds one more listener. The listener restyles a tab on select and unselect the
        // same way the loop does, and reselecting changes nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text)
                }

                val tv = tab.customView!!.findViewById<TextView>(android.R.id.text1)
                tv.setTextColor(
                    context.getResources().getColor(2131099714)
                )
                tv.setTypeface(
                    FontLoader.load(2131296257, context)
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text)
                }

                val tv = tab.customView!!.findViewById<TextView>(android.R.id.text1)
                tv.setTextColor(
                    context.getResources().getColor(2131099998)
                )
                tv.setTypeface(
                    FontLoader.load(2131296260, context)
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }
}
