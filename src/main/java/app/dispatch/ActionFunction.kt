/*
 * Adapts six unrelated one-argument callbacks to a single Function1, with kind choosing the
 * branch. The constructor's target is the receiver and the invoke argument is the callback's
 * input, and each branch casts both to the types it expects. Kinds 0 and 1 return a value, and the
 * other branches return Unit after a side effect. A target or argument of the wrong type throws
 * ClassCastException.
 */
package app.dispatch

import android.view.View
import android.widget.TextView

import com.inmobi.media.c6_2

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity

import errors.IoErrorTracker

import event.TextClickEvent

import org.greenrobot.eventbus.EventBus

import replace.MeasureHeaderItem as ReplaceSectionItem

import java.io.IOException

class ActionFunction(val target:Any,val kind:Int):Function1<Any?,Any?>{
    override fun invoke(p1:Any?):Any?{
        when(kind){
            0->{
                val media=target as com.inmobi.media.l1_2
                val request=p1 as c6_2
                return com.inmobi.media.l1_2.a(media,request)
            }
            1->{
                val position=p1 as Int
                val activity=target as MyWorkoutReplaceActivity
                val adapter=activity.adapter
                // The result is true only when the adapter row at this position is a section
                // header item; any other row gives false.
                val item=adapter.items.get(position)
                return item is ReplaceSectionItem
            }
            2->{
                val view=p1 as TextView
                // Posts a new TextClickEvent on the default EventBus; the TextView is only cast
                // and never read.
                EventBus.getDefault().post(TextClickEvent())
                return Unit
            }
            3->{
                val view=p1 as View
                return Unit
            }
            4->{
                val error=p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
                val renderer=target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2
                renderer.h(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b_2.d_2(error))
                return Unit
            }
            else->{
                val error=p1 as IOException
                val tracker=target as IoErrorTracker
                // Only records that an IOException happened; the exception itself is not kept on
                // the tracker.
                tracker.hasIoError=true
                return Unit
            }
        }
    }
}
