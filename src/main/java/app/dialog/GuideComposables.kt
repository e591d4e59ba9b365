package app.dialog

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Click handler shared by several screens; [kind] picks what a click does.
 * 1, 5: the toolbar's back arrow of a fragment screen goes back as the system back key does.
 */
class GuideComposables(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1, 5 -> {
                val fragment = target as Fragment
                if (fragment.isAdded) {
                    @Suppress("DEPRECATION")
                    fragment.requireActivity().onBackPressed()
                }
            }
        }
    }
}
