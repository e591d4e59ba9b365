package app.base2

import android.view.View

/** Toolbar navigation button of a fragment screen: closes the screen's activity. */
class NavigationClickListener(private val fragment: BaseFragment) : View.OnClickListener {
    /** The same listener as created with a merged-listener mode (every mode closes the screen). */
    constructor(fragment: BaseFragment, @Suppress("UNUSED_PARAMETER") mode: Int) : this(fragment)

    override fun onClick(v: View?) {
        fragment.finishActivity()
    }
}
