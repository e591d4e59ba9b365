package unnamed

import android.view.View
import ralrerio.dumbbellapp.homeworkout.ui.fragment.Guide2Fragment

/** A level card of the level guide page: a tap chooses the card at [index] (0 beginner, 1 intermediate, 2 advanced). */
class Guide2ClickListener(private val index: Int, private val fragment: Guide2Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        Guide2Fragment.selectItem(fragment, index)
    }
}
