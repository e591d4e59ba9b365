package app.base2

import android.view.View

/** Toolbar navigation click of a page: goes back as the system back key would. */
class BackClickListener(private val fragment: BaseFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
