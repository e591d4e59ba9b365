/*
 * Styles a TabLayout tab's label by selection state. A selected tab gets the primary text color
 * and Roboto regular, and an unselected one gets gray and Roboto light. Reselecting a tab changes
 * nothing.
 */
package app.exercise.ui

import ralrerio.dumbbellapp.homeworkout.R
import android.widget.TextView
import app.video.FontLoader
import com.google.android.material.tabs.TabLayout

class TabStyleListener2(val host: ExerciseInfoFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // requireContext throws once the fragment is detached, so both handlers return early
        // instead.
        if (host.isAdded == false) {
            return
        }
        val context = host.requireContext()
        if (tab.customView == null) {
            // A tab without a custom view gets the Material default text layout, which supplies
            // the TextView with id text1 that the lookup below needs.
            tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text)
        }
        val view = tab.customView!!
        val textView = view.findViewById<TextView>(android.R.id.text1)
        textView.setTextColor(context.resources.getColor(R.color.primary_text))
        FontLoader.load(R.font.roboto_regular, context).also { textView.setTypeface(it) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (host.isAdded == false) {
            return
        }
        val context = host.requireContext()
        // Same fallback as in onTabSelected, so either handler can be the first to style a tab.
        if (tab.customView == null) {
            tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text)
        }
        val view = tab.customView!!
        val textView = view.findViewById<TextView>(android.R.id.text1)
        textView.setTextColor(context.resources.getColor(R.color.gray))
        FontLoader.load(R.font.roboto_light, context).also { textView.setTypeface(it) }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
