/*
 * Handles a tap on the first feeling option: stores 0 as feelingIndex, hands index 0 and all six
 * views to setFeelingSelection, then reports position 0 to resultListener if one is set.
 */
package app.ui.listeners2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ralrerio.dumbbellapp.homeworkout.ui.adapter.ResultAdapter

class ResultTab0ClickListener(
    private val adapter: ResultAdapter,
    private val firstIcon: ImageView?,
    private val secondIcon: ImageView?,
    private val thirdIcon: ImageView?,
    private val firstLabel: TextView?,
    private val secondLabel: TextView?,
    private val thirdLabel: TextView?
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.feelingIndex = 0
        // A null view throws here, leaving feelingIndex updated but with no selection call or
        // callback.
        adapter.setFeelingSelection(0, firstIcon!!, secondIcon!!, thirdIcon!!, firstLabel!!, secondLabel!!, thirdLabel!!)
        adapter.resultListener?.onPositionChanged(0)
    }
}
