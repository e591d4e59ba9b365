/*
 * RxJava predicate that ignores its value and passes only while the shared CountdownTimer runs.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import io.reactivex.functions.Predicate
import app.speaker.CountdownTimer as ActionTimer

object TimerRunningFilter : Predicate<Long> {

    override fun test(t: Long): Boolean {
        return ActionTimer.getInstance().isRunning
    }
}
