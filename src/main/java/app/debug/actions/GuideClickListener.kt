/*
 * Routes a click to one of four handlers by the variant given at construction, casting host to the
 * type each handler expects. Variant 0 is the opposite of the top-tab handler: when the flag check
 * passes, it selects the bottom tab, stores selection 2 and reloads the action. Variant 1 backs
 * out of the video download screen. Variant 2 marks the first option as chosen on a selection card
 * fragment and enables the guide's next step. Any other value records a like on the playing
 * exercise and logs it.
 */
package app.debug.actions

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import analytics.ActivityLogger
import app.exercise.ui.ExercisePlayFragment
import app.exercise.ui.SelectionCardFragment
import app.video.FontLoader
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
import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity
import ralrerio.dumbbellapp.homeworkout.helper.LikeAndDislikeHelper
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity

/**
 * Click handler shared by several screens; [variant] selects which handler runs on [host].
 */
class GuideClickListener(
    private val host: Any,
    private val variant: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (variant) {
            0 -> { ({
                        // Acts only when the flag check is true, the inverse of the condition in
                        // ActionClickListener's variant 0.
                        if (CommonUtils.isFlagEnabled(GenderSettings.orientationFlags)) {
                            host as DebugActionDetailActivity
                            host.selectBottomTab()
                            GenderSettings.setSelected(2)
                            host.loadAction(host.actionIndex)
                        }
                    }).invoke()
            }
            1 -> { ({ (host as VideoDownloadActivity).onBackPressed() }).invoke() }
            2 -> { ({
                host as SelectionCardFragment
                // isAdded is checked before any view or context is touched, and checked again
                // after applyTheme before the styling is applied.
                if (host.isAdded) {
                    host.loaded = true
                    host.applyTheme()
                    if (host.isAdded) {
                        host.choiceOneIcon.setImageResource(2131230950)
                        host.badgeOneIcon.setVisibility(View.VISIBLE)
                        // context!! throws if the fragment has no context, and requireContext on
                        // the next lines throws in the same case.
                        host.titleText.setTextColor(ContextCompat.getColor(host.context!!, 2131099781))
                        host.titleText.setTypeface(Typeface.create(FontLoader.load(2131296264, host.requireContext()), Typeface.BOLD))
                        host.rightIcon.setColorFilter(ContextCompat.getColor(host.requireContext(), 2131100890))
                        // Step 1 goes with the first option styled above. OrientationClickListener
                        // stores step 2 for the second option.
                        GenderSettings.setStep(1)
                    }
                    // The next step is enabled only when the fragment sits inside
                    // NewUserGuideActivity. In any other host the choice is only styled and
                    // stored.
                    if (host.activity is NewUserGuideActivity) {
                        (host.activity as NewUserGuideActivity).enableNext()
                        (host.activity as NewUserGuideActivity).applyDefaultWeight()
                    }
                }
            }).invoke()
            }
            else -> { ({
                host as ExercisePlayFragment
                val likeButton = host.likeButton
                likeButton.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L).setListener(ScaleAnimatorListener(likeButton)).start()
                // Unlike the dislike handler, like state 1 is written and logged on every click,
                // with no pause and no check of the earlier state.
                LikeAndDislikeHelper.setLikeState(host.actionHelper.index, 1)
                host.updateLikeIcons()
                val activity = host.activity
                val eventName = decodeString("", "")
                val exerciseTime = getExerciseTime(host)
                val label = CodeLabelHelper.getIndexedLabel(getExerciseIndex(host), exerciseTime)
                // One-based position for the log, so index 4 is logged as 5.
                val position = host.actionHelper.index + 1
                val exerciseId = host.actionHelper.exercise.id
                val builder = FormatterUtils.createBuilder(label)
                FormatHelper.formatNumber(position, "", "8Pfin8AS", builder)
                ActivityLogger.log(activity, eventName, NumberTextJoiner.join(exerciseId, "", "", builder))
            }).invoke()
            }
        }
    }
}
