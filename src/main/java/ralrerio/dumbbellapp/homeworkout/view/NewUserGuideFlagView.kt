/*
 * Draws a row of thin page-indicator bars for a ViewPager, one per adapter page, with the selected
 * page's bar using a different drawable. Callers assign viewPager first, then call selectPage
 * whenever the page changes; each call rebuilds the row.
 */
package ralrerio.dumbbellapp.homeworkout.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import ralrerio.dumbbellapp.homeworkout.R
import app.display.DimenUtils as DpConverter

class NewUserGuideFlagView(context: Context, attr: AttributeSet) :
    LinearLayout(context, attr) {

    /**
     * Must be set before selectPage; if it or its adapter is null, selectPage does nothing and any
     * existing bars stay.
     */
    var viewPager: ViewPager? = null

    /** Rebuilds one indicator bar per pager page and highlights the selected one. */
    fun selectPage(selectedIndex: Int) {
        viewPager?.adapter?.let {
            val indicatorsNumber = it.count
            // Clears the old bars so repeated calls replace the row instead of appending to it.
            removeAllViews()
            for (i in 0 until indicatorsNumber) {
                val indicator = View(context)
                val layoutParams = LayoutParams(
                    DpConverter.dpToPx(
                        context,
                        20f
                    ), DpConverter.dpToPx(context, 2f)
                )
                indicator.layoutParams = layoutParams
                val leftPadding = DpConverter.dpToPx(context, 5f)
                // Only bars after the first get a 5dp left margin, so spacing falls between bars.
                if (i != 0) {
                    layoutParams.setMargins(leftPadding, 0, 0, 0)
                }
                // An index outside 0 until count highlights no bar.
                if (i == selectedIndex) {
                    indicator.setBackgroundResource(R.drawable.howtouse_img_sel)
                } else {
                    indicator.setBackgroundResource(R.drawable.howtouse_img_nor)
                }
                addView(indicator)
            }
        }
    }

}
