/*
 * Runs one of three single-argument callbacks chosen by id, casting the stored target and the
 * argument to the types each case expects. One case finishes the exit screen with result code 302,
 * and another opens the card ordering screen for a result. The fallback acts as a completion
 * handler: it receives the finishing job's cause, logs it and cancels the target job.
 */
package app.ui.listeners

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import app.engine.EngineLogging
import kotlinx.coroutines.Job as CancellableRequest
import kotlinx.coroutines.CompletableJob as EngineJob
import kotlinx.coroutines.cancel
import workoutlist.BaseWorkoutCardsFragment
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity
import ralrerio.dumbbellapp.homeworkout.ui.fragment.workoutcard.WorkoutCardOrderActivity

/** Several single-argument callbacks merged into one class; [id] selects the one to run. */
class ExitOrderOrCancelHandler(@JvmField val target: Any, @JvmField val id: Int) : Function1<Any?, Any?> {
    override operator fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                val it = arg as TextView
                with (target as ExitActivity) {
                    setResult(302)
                    finish()
                }
                return Unit
            }

            1 -> {
                val it = arg as LinearLayout
                with (target as BaseWorkoutCardsFragment) {
                    // The result comes back to the fragment tagged with request code 55.
                    startActivityForResult(
                        Intent(requireContext(), WorkoutCardOrderActivity::class.java),
                        55,
                        null
                    )
                }
                return Unit
            }

            else -> {
                val it = arg as Throwable?
                val logger = EngineLogging.logger
                val job: CancellableRequest = target as EngineJob
                // A non-null cause is passed on as the cancellation cause; null means normal
                // completion, so the target is cancelled without one.
                if (it != null) {
                    logger.log("Cancelling request because engine Job failed with error: $it")
                    job.cancel("Engine failed", it)
                } else {
                    logger.log("Cancelling request because engine Job completed")
                    job.cancel()
                }
                return Unit
            }
        }
    }
}
