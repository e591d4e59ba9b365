package app.workout.ui3

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import app.video.FontLoader
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.view.StepGoalDialog

internal class TabStyleListener(
    val dialog: StepGoalDialog
) : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2) {
        val ctx = dialog.context
        if (tab.d == null) {
            tab.a()
        }
        val customView = tab.d!!
        val tvTab = customView.findViewById<TextView>(android.R.id.text1)
        // 选中状态
        tvTab.setTextColor(ctx.getResources().getColor(R.color.colorPrimary))
        tvTab.setTypeface(FontLoader.loadFont(R.font.roboto_medium, ctx))
    }

    override fun b(tab: TabLayout.g_2) {
        val ctx = dialog.context
        if (tab.d == null) {
            tab.a()
        }
        val customView = tab.d!!
        val tvTab = customView.findViewById<TextView>(android.R.id.text1)
        // 未选中状态
        tvTab.setTextColor(ctx.getResources().getColor(R.color.colorTextSecondary))
        tvTab.setTypeface(FontLoader.loadFont(R.font.roboto_regular, ctx))
    }

    override fun c(tab: TabLayout.g_2) {
        /* ignored */
    }
}
