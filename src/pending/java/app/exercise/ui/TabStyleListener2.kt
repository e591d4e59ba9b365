package app.exercise.ui

import ralrerio.dumbbellapp.homeworkout.R
import android.widget.TextView
import app.video.FontLoader
import com.google.android.material.tabs.TabLayout

class TabStyleListener2(val host: ExerciseInfoFragment) : TabLayout.d_2 {
    /**
     * a and b style the text opposite ways: primary colour with regular font here, gray with light
     * font in b.
     */
    override fun a(tab: TabLayout.g_2) {
        if (host.O() == false) {
            return
        }
        val context = host.s0()
        if (tab.d == null) {
            tab.a()
        }
        // The !! relies on tab.a() having set d when it was null.
        val view = tab.d!!
        val textView = view.findViewById<TextView>(android.R.id.text1)
        textView.setTextColor(context.resources.getColor(R.color.primary_text))
        FontLoader.load(R.font.roboto_regular, context).also { textView.setTypeface(it) }
    }

    override fun b(tab: TabLayout.g_2) {
        if (host.O() == false) {
            return
        }
        val context = host.s0()
        if (tab.d == null) {
            tab.a()
        }
        val view = tab.d!!
        val textView = view.findViewById<TextView>(android.R.id.text1)
        textView.setTextColor(context.resources.getColor(R.color.gray))
        FontLoader.load(R.font.roboto_light, context).also { textView.setTypeface(it) }
    }

    /**
     * Intentionally left empty; only a and b change the tab's look.
     */
    override fun c(tab: TabLayout.g_2) {
    }
}
