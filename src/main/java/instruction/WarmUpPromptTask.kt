package instruction

import com.zaldadex.workout.framework.data.WorkoutSp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import kotlin.coroutines.Continuation

/**
 * After the first finished workout: waits until the result screen has closed, then offers the
 * warm-up plan once (the offer is remembered as shown).
 */
class WarmUpPromptTask(
    private val activity: MyWorkoutInstructionActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        WorkoutSp.warmUpPromptShown = true
        activity.showWarmUpPlan()
    }
}
