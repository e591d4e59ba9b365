/*
 * Routes a view click to one of six actions chosen by the id given at construction, casting the
 * stored target to the type that action expects, so a target of the wrong type throws
 * ClassCastException on click. Ids 0 to 4 each have their own action. Any other id falls through
 * to the weight screen, which opens the BMI calculator and logs an analytics event. The class
 * holds no state of its own; the pause case reads and writes flags kept on its fragment.
 */
package app.ui.listeners

import android.app.dly.detail.weight.WeightRecordActivity
import android.view.View
import analytics.ActivityLogger
import app.dialogs.PlaybackSpeedDialog
import app.exercise.ui.ExercisePlayFragment2
import app.exercise.ui.MyDoActionFragment
import com.bytedance.sdk.openadsdk.common.mq
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/** Several click listeners merged into one class; [id] selects the one to run. */
class ActionClickListener(@JvmField val target: Any, @JvmField val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                with (target as MyWorkoutInstructionActivity) {
                    onBackPressed()
                }
            }

            1 -> {
                with (target as PlaybackSpeedDialog) {
                    // Passes 3 and true to selectSpeed; what these values select is decided inside
                    // selectSpeed.
                    selectSpeed(3, true)
                }
            }

            2 -> {
                with (target as MyDoActionFragment) {
                    // The click does nothing unless O() returns true.
                    if (O()) {
                        // When the two statuses match the click resumes or refreshes; when they
                        // differ it pauses and shows the pause overlay.
                        if (currentStatus == targetStatus) {
                            if (pendingRefresh) {
                                refresh()
                            } else {
                                resume()
                            }
                            // A user pause is undone here as well, so with no pending refresh
                            // resume() runs twice in one click.
                            if (isPausedByUser) {
                                isPausedByUser = false
                                binding.pauseLayout.visibility = View.GONE
                                resume()
                            }
                        } else {
                            pause()
                            binding.pauseLayout.visibility = View.VISIBLE
                            T0(true)
                            isPausedByUser = true
                        }
                        // Checked after both branches, so a pending refresh also runs after a
                        // pause.
                        if (pendingRefresh) {
                            refresh()
                        }
                    }
                }
            }

            3 -> {
                ExercisePlayFragment2.onPlayStopped(target as ExercisePlayFragment2)
            }

            4 -> {
                mq.a(target as mq, view)
            }

            else -> {
                with (target as WeightRecordActivity) {
                    openBmiCalculator()
                    ActivityLogger.logEvent(this, "weight_bmi_cal", "")
                }
                return
            }
        }
    }
}
