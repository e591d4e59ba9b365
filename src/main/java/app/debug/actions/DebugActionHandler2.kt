/*
 * Runs one of six unrelated callbacks chosen by the type fixed at construction, casting both the
 * stored activity and the invoke argument to the types that branch expects. Type 0 closes the
 * progress indicator on a DebugActivity and shows an alert with an OK button. Type 1 formats a
 * serial descriptor element, type 2 posts an event on the default EventBus, 3 and 4 pass the
 * argument on to SDK objects or a channel, and any other type places a layout at the origin. A
 * type paired with the wrong argument fails with ClassCastException at the first cast.
 */
package app.debug.actions

import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import android.view.View
import org.greenrobot.eventbus.EventBus as MessageBus
import com.zaldadex.workout.instruction.ui.WorkoutDownloadInsActivity
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity
import io.ktor.client.request.HttpRequestBuilder as RequestHeaders
import kotlinx.serialization.descriptors.SerialDescriptor
import androidx.compose.ui.layout.Placeable as LayoutBox
import events.WorkoutUnlockEvent as DownloadInstructionEvent
import app.params.decodeString
import kotlinx.coroutines.channels.SendChannel as EventSink

class DebugActionHandler2(val activity: Any?, val type: Int) : (Any?) -> Any? {

    override fun invoke(context: Any?): Any? {
        return when (type) {
            0 -> {
                context as DebugActivity
                activity as DebugActivity

                activity.dismissProgress()
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(decodeString("", ""))
                builder.setPositiveButton(activity.getString(R.string.ok), NoOpDialogListener())
                builder.show()
                Unit
            }
            1 -> {
                context as Int
                activity as SerialDescriptor
                // The argument is an element index, so for index 2 the result is the child's
                // element name and its descriptor's serial name joined by ": ".
                val name = activity.getElementName(context)
                val serialName = activity.getElementDescriptor(context).serialName

                "$name: $serialName"
            }
            2 -> {
                context as View
                activity as WorkoutDownloadInsActivity
                MessageBus.getDefault().post(DownloadInstructionEvent())
                Unit
            }
            3 -> {
                context as RequestHeaders
                activity as com.moloco.sdk.internal.services.bidtoken.f_2
                com.moloco.sdk.internal.p_2.a(context, activity.b.b, null)
                Unit
            }
            4 -> {
                context as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f_2.b_2
                activity as EventSink<Any?>
                // trySend never suspends; if the channel is full or closed, the failure result is
                // discarded and the element is dropped.
                activity.trySend(context)
                Unit
            }
            else -> {
                // place can only be called inside a PlacementScope, which is why the with block
                // supplies the argument as its receiver.
                with(context as LayoutBox.PlacementScope) { (activity as LayoutBox).place(0, 0) }
                Unit
            }
        }
    }
}
