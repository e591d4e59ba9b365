/*
 * A plain View that holds a RoundDelegate built from its attributes and calls update after every
 * super.onLayout.
 */
package ralrerio.dumbbellapp.homeworkout.view.roundview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import round.RoundDelegate
import round.RoundedView

class DJRoundView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0), RoundedView {
    override val roundDelegate =RoundDelegate(this, attrs)
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        roundDelegate.update()
    }
}
