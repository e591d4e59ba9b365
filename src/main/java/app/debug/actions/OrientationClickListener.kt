/*
 * Routes a click to one of four handlers by variant, casting host to the type each handler
 * expects. Variant 0 opens an info fragment for the current action over the debug detail screen.
 * Variant 1 backs out of the video download screen. Variant 2 marks the second option as chosen on
 * a selection card fragment and enables the guide's next step. Any other value switches the
 * playing exercise between portrait and landscape.
 */
package app.debug.actions

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import app.exercise.ui.ExerciseInfoFragment
import app.exercise.ui.ExercisePlayFragment
import app.exercise.ui.SelectionCardFragment
import app.video.FontLoader
import app.params.decodeString
import app.support.GenderSettings
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity

/**
 * Click handler shared by several screens; [variant] selects which handler runs on [host].
 */
class OrientationClickListener(
    private val host: Any,
    private val variant: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (variant) {
            0 -> { ({
        host as DebugActionDetailActivity
        val workout = host.actionHelper.workout
        val fragment = ExerciseInfoFragment.newInstance(workout, 0, host.actionIndex, 15)
        val transaction = host.supportFragmentManager.beginTransaction()
        transaction.add(2131363221, fragment, decodeString("", ""))
        transaction.commitAllowingStateLoss()
        // The flag is set as soon as the commit is scheduled. commitAllowingStateLoss adds the
        // fragment later, on the main thread, not at once.
        host.isFragmentShown = true
            }).invoke()
            }
            1 -> { ({ (host as VideoDownloadActivity).onBackPressed() }).invoke() }
            2 -> { ({
        host as SelectionCardFragment
        if (host.isAdded) {
            host.loaded = true
            host.applyTheme()
            // These views and step 2 are the second-option counterparts of the first-option
            // styling in GuideClickListener.
            if (host.isAdded) {
                host.choiceTwoIcon.setImageResource(2131230950)
                host.badgeTwoIcon.setVisibility(View.VISIBLE)
                host.subtitleText.setTextColor(ContextCompat.getColor(host.context!!, 2131099781))
                host.subtitleText.setTypeface(Typeface.create(FontLoader.load(2131296264, host.requireContext()), Typeface.BOLD))
                host.leftIcon.setColorFilter(ContextCompat.getColor(host.requireContext(), 2131100890))
                GenderSettings.setStep(2)
            }
            // Only a NewUserGuideActivity host gets its next step enabled and its default weight
            // applied.
            if (host.activity is NewUserGuideActivity) {
                (host.activity as NewUserGuideActivity).enableNext()
                (host.activity as NewUserGuideActivity).applyDefaultWeight()
            }
        }
            }).invoke()
            }
            // Toggles the screen between portrait and landscape and remembers the choice
            else -> { ({ if ((host as ExercisePlayFragment).isAdded) { when (host.resources.configuration.orientation) { Configuration.ORIENTATION_PORTRAIT -> {
                // Current portrait: request landscape, change the button icon and store 0. A
                // configuration that is neither portrait nor landscape matches no branch, so the
                // click does nothing, as it also does when the fragment is not added.
                host.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                host.orientationButton.setImageResource(2131231639)
                AppSp.setOrientation(0)
            } Configuration.ORIENTATION_LANDSCAPE -> {
                // Current landscape: request portrait and store 1, so the stored value 0 goes with
                // landscape and 1 with portrait.
                host.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                host.orientationButton.setImageResource(2131231638)
                AppSp.setOrientation(1)
            } } } }).invoke()
            }
        }
    }
}
