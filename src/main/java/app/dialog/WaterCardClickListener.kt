package app.dialog

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkWaterActivity

/** The water card of the daily page ([kind] 2): opens the water tracker. */
class WaterCardClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as Fragment
        if (!fragment.isAdded) return
        fragment.startActivity(Intent(fragment.requireContext(), DrinkWaterActivity::class.java))
    }
}
