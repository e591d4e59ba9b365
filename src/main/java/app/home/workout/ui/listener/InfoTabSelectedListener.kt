package app.home.workout.ui.listener

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import ralrerio.dumbbellapp.homeworkout.ui.fragment.MyInfoFragment

/** Shows the title of the selected tab of the info page in bold and the others in the normal style. */
class InfoTabSelectedListener(private val fragment: MyInfoFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (!fragment.isAdded) return
        setBold(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (!fragment.isAdded) return
        setBold(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    companion object {
        /** Sets the title of [tab] bold or normal. */
        @JvmStatic
        fun setBold(tab: TabLayout.Tab?, bold: Boolean) {
            val view = tab?.view ?: return
            setBold(view, bold)
        }

        private fun setBold(view: View, bold: Boolean) {
            if (view is TextView) {
                view.typeface = Typeface.defaultFromStyle(if (bold) Typeface.BOLD else Typeface.NORMAL)
            } else if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    setBold(view.getChildAt(i), bold)
                }
            }
        }
    }
}
