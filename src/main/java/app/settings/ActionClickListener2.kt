package app.settings

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import app.exercise.ui.MyDoActionFragment

/** The rotate button of the exercise page ([kind] 2): turns the screen to the other orientation. */
class ActionClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as MyDoActionFragment
        val activity = fragment.activity ?: return
        val landscape = fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        activity.requestedOrientation = if (landscape) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
