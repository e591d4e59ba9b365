/*
 * A single Function1 that picks its action by kind and always returns Unit: finishing
 * ExitActivity, dismissing a fragment's dialog, or reacting to a non-null Throwable. The secondary
 * constructor fixes kind to 2, and any kind above 2 treats target as a ByteChannel.
 */
package app.ui.listeners

import app.exercise.ui.ExerciseInfoFragment as ViewActionFragment
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity

class CallbackDispatchFunction(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {

    constructor(client: eh.a_2, config: oh.c_2) : this(client, 2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as ExitActivity
                // Result code 303 is set before finish so the calling screen receives it.
                activity.setResult(303)
                activity.finish()
            }
            1 -> {
                val fragment = target as ViewActionFragment
                // The dialog is dismissed only while the fragment is resumed, so a paused or
                // stopped fragment is left untouched.
                if (fragment.isResumed) {
                    fragment.dismissDialog()
                }
            }
            2 -> {
                if (p1 as Throwable? != null) {
                    (target as eh.a_2).j.a(ph.b_2.e)
                }
            }
            else -> {
                val cause = p1 as Throwable?
                if (cause != null) {
                    val channel = target as io.ktor.utils.io.ByteChannel
                    // A non-null cause closes the channel with that cause so its readers see the
                    // error; a channel already closed for writing is left alone, and a null cause
                    // does nothing.
                    if (!channel.isClosedForWrite) {
                        channel.close(cause)
                    }
                }
            }
        }
        return Unit
    }
}
