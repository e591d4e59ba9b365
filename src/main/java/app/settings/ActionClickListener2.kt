package app.settings

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import app.exercise.ui.MyDoActionFragment
import ralrerio.dumbbellapp.homeworkout.data.AppSp

/**
 * The rotate button of the exercise page ([kind] 2): turns the screen to the other orientation and
 * remembers the choice, as the rotate button of the "get ready" page does
 * ([app.debug.actions.OrientationClickListener]).
 */
class ActionClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as MyDoActionFragment
        if (!fragment.isAdded) return
        when (fragment.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                fragment.orientationButton.setImageResource(2131231639)
                AppSp.setOrientation(0)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                fragment.orientationButton.setImageResource(2131231638)
                AppSp.setOrientation(1)
            }
        }
    }
}
