package app.base2

import android.view.View

/** Toolbar navigation button of a fragment screen: closes the screen's activity. */
class NavigationClickListener(private val fragment: BaseFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.finishActivity()
    }
}
