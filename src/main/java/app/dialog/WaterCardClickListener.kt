package app.dialog

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity
import water.WaterTracker

/**
 * The water card of the daily page ([kind] 2): while water tracking is on, opens the drink details,
 * as the water card of the other version of this page does (CardClickListener mode 1, openDrinkDetail).
 */
class WaterCardClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as Fragment
        if (!fragment.isAdded) return
        if (WaterTracker.getInstance(fragment.requireContext()).isEnabled()) {
            fragment.startActivity(Intent(fragment.requireContext(), DrinkDetailActivity::class.java))
        }
    }
}
