/*
 * A LinearLayout that hands its attributes to RoundDelegate and calls update after every layout,
 * after the superclass has placed its children.
 */
package ralrerio.dumbbellapp.homeworkout.view.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import round.RoundDelegate
import round.RoundedView

class DJRoundLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context,attrs, 0),
    RoundedView {
    override val roundDelegate = RoundDelegate(this, attrs)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        roundDelegate.update()
    }
}
