/*
 * Restyles tab labels in a StepGoalDialog as the selection changes: the selected tab gets the
 * primary color and medium font, and the unselected tab gets the secondary color and regular font.
 * Both callbacks first give a tab without a custom view the Material text-tab layout, then style
 * that layout's text1 TextView.
 */
package app.workout.ui3

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import app.video.FontLoader
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.view.StepGoalDialog

internal class TabStyleListener(
    val dialog: StepGoalDialog
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val ctx = dialog.context
        // Without this step, customView!! below would throw on a tab that has no custom view, and
        // the installed layout supplies the text1 view that the lookup expects.
        if (tab.customView == null) {
            tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text)
        }
        val customView = tab.customView!!
        val tvTab = customView.findViewById<TextView>(android.R.id.text1)
        // 选中状态
        tvTab.setTextColor(ctx.getResources().getColor(R.color.colorPrimary))
        tvTab.setTypeface(FontLoader.loadFont(R.font.roboto_medium, ctx))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val ctx = dialog.context
        if (tab.customView == null) {
            tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text)
        }
        val customView = tab.customView!!
        val tvTab = customView.findViewById<TextView>(android.R.id.text1)
        // 未选中状态
        tvTab.setTextColor(ctx.getResources().getColor(R.color.colorTextSecondary))
        tvTab.setTypeface(FontLoader.loadFont(R.font.roboto_regular, ctx))
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        /* ignored */
    }
}
