/*
 * Routes a click to one of four handlers, picked by the variant number given at construction; each
 * handler casts host to the screen type it expects, so a host of the wrong type for its variant
 * throws a ClassCastException. Variant 0 moves a debug detail screen to its top tab and reloads
 * the current action unless the flag check passes. Variant 1 backs out of the video download
 * screen. Variant 2 records a dislike on the playing exercise, and on the first dislike also
 * pauses play, opens a selection fragment and logs an event. Any other value dismisses the step
 * goal dialog.
 */
package app.debug.actions

import android.view.View
import analytics.ActivityLogger
import app.exercise.ui.ExercisePlayFragment
import app.exercise.ui.ExerciseSelectFragment
import app.params.decodeString
import app.support.GenderSettings
import app.text.FormatHelper
import text.FormatterUtils
import app.text.FormatHelper as NumberTextJoiner
import app.util.CommonUtils
import app.util2.CodeLabelHelper
import app.util2.ScaleAnimatorListener
import app.util2.getExerciseIndex
import app.util2.getExerciseTime
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity
import ralrerio.dumbbellapp.homeworkout.helper.LikeAndDislikeHelper
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity
import ralrerio.dumbbellapp.homeworkout.view.StepGoalDialog

/**
 * Click handler shared by several screens; [variant] selects which handler runs on [host].
 */
class ActionClickListener(
    private val host: Any,
    private val variant: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each branch wraps its body in a lambda that is invoked at once, so it behaves the same
        // as running the body inline.
        when (variant) {
            0 -> { ({
                        // Does nothing when the flag check returns true. Otherwise selection 1 is
                        // stored before loadAction runs for the same actionIndex.
                        if (!CommonUtils.isFlagEnabled(GenderSettings.orientationFlags)) {
                            host as DebugActionDetailActivity
                            host.selectTopTab()
                            GenderSettings.setSelected(1)
                            host.loadAction(host.actionIndex)
                        }
                    }).invoke()
            }
            1 -> { ({ (host as VideoDownloadActivity).onBackPressed() }).invoke() }
            2 -> { ({
                host as ExercisePlayFragment
                val dislikeButton = host.dislikeButton
                // Scales the button to 1.2 times its size over 120 ms as click feedback, with a
                // ScaleAnimatorListener attached to the same button.
                dislikeButton.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L).setListener(ScaleAnimatorListener(dislikeButton)).start()
                val likeState = LikeAndDislikeHelper.getLikeState(host.actionHelper.index)
                // Not disliked yet: mark it, pause and show the exercise selection
                if (likeState == null || likeState != 2) {
                    LikeAndDislikeHelper.setLikeState(host.actionHelper.index, 2)
                    host.updateLikeIcons()
                    // Both the fragment's paused flag and its timer are paused, so play stops
                    // while the selection fragment is on top.
                    host.setActionPaused(true)
                    host.exerciseTimer().pause()
                    val transaction = host.childFragmentManager.beginTransaction()
                    val selected = host.actionHelper
                    transaction.add(2131364185, ExerciseSelectFragment.newInstance(selected.action.actionId, selected.exercise.name), decodeString("", ""))
                    // commitAllowingStateLoss lets the add go through even after the host's state
                    // has been saved, but the change can then be lost when the state is restored.
                    transaction.commitAllowingStateLoss()
                    host.fragmentShown = true
                    val activity = host.activity
                    val eventName = decodeString("", "")
                    val exerciseTime = getExerciseTime(host)
                    val label = CodeLabelHelper.getIndexedLabel(getExerciseIndex(host), exerciseTime)
                    // The logged position is one-based, so index 0 is logged as 1.
                    val position = host.actionHelper.index + 1
                    val exerciseId = host.actionHelper.exercise.id
                    // The log text is built in one builder by appending the label, then the
                    // position, then the exercise id.
                    val builder = FormatterUtils.createBuilder(label)
                    FormatHelper.formatNumber(position, "", "", builder)
                    ActivityLogger.log(activity, eventName, NumberTextJoiner.join(exerciseId, "", "", builder))
                    // getExerciseTime is read a second time for this check, and AppSp records the
                    // mark only when the check passes.
                    if (CommonUtils.isSpecialVersion(getExerciseTime(host))) {
                        AppSp.markSpecialVersion()
                    }
                } else {
                    // Already disliked: state 2 is written again and the icons are refreshed, with
                    // no pause, no new selection fragment and no log entry.
                    LikeAndDislikeHelper.setLikeState(host.actionHelper.index, 2)
                    host.updateLikeIcons()
                }
            }).invoke()
            }
            else -> { ({ (host as StepGoalDialog).dismiss() }).invoke() }
        }
    }
}
