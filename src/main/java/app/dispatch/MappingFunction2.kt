/*
 * Maps one argument to a result, with kind choosing the mapping: a response conversion, a
 * countdown-timer running check, a list conversion, or a semantics setter for a mute button.
 */
package app.dispatch

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import com.inmobi.media.Yg_2
import com.inmobi.media.Zg_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.h

import app.speaker.CountdownTimer

class MappingFunction2(val kind:Int):Function1<Any?,Any?>{
    /**
     * Building from a VAST object always selects kind 2; the object itself is not stored.
     */
    constructor(vast:h):this(2)

    override fun invoke(p1:Any?):Any?{
        when(kind){
            0->{
                val response=p1 as Zg_2
                return Yg_2.a(response)
            }
            1->{
                // The tick value is ignored; the result is only whether the shared countdown timer
                // is running.
                val tick=p1 as Long
                val timer=CountdownTimer.getInstance()
                val running=timer.running
                return running
            }
            2->{
                val list=p1 as List<*>
                return h.d(list)
            }
            else->{
                val receiver=p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                // The same fixed label is used as both the test tag and the content description.
                receiver.testTag = "mute_button"
                receiver.contentDescription = "mute_button"
                return Unit
            }
        }
    }
}
