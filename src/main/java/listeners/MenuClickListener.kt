package listeners

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.util2.GuideManager
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity

/** Toolbar menu of the step detail screen: the guide item opens the step counter guide. */
class MenuClickListener(private val activity: StepDetailActivity) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_guide) {
            GuideManager.getInstance(activity).showGuide(activity, true)
            return true
        }
        return false
    }
}
