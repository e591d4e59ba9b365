/*
 * Runs one of two actions, chosen by kind: kind 0 starts the all-exercise screen's batch download
 * with false, and any other kind settles the owner's CompletableJob.
 */
package app.debug.actions

import android.widget.TextView
import app.coroutines.JobOwner
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity
import kotlinx.coroutines.CompletableJob

class CoroutineLambdaHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks that the argument is a TextView; its value is not used.
                arg as TextView
                (target as DebugAllExerciseActivity).startBatchDownload(false)
                return Unit
            }
            else -> {
                val error = arg as Throwable?
                val job = (target as JobOwner).job as CompletableJob
                // A null Throwable completes the job normally, and a non-null one completes it
                // exceptionally with that error.
                if (error == null) {
                    job.complete()
                } else {
                    job.completeExceptionally(error)
                }
                return Unit
            }
        }
    }
}
