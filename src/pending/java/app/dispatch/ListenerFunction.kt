/*
 * Routes a one-argument callback to one of five handlers by kind; four of them forward to a method
 * on the target or a static method. Kind 2 is a rep counter: while the fragment is not paused, an
 * accepted state adds one to ActionCountFragment.count and starts the progress layout on the first
 * rep. It then either finishes the action once the count passes the action's time, or updates the
 * display and may speak the number. Which states count depends on whether the action config counts
 * both ways.
 */
package app.dispatch

import com.zaldadex.workout.framework.data.WorkoutSp
import com.inmobi.media.Zg_2
import com.inmobi.media.mh_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.h

import strings.StringCipher

import trace.TraceLog

import ui.ActionCountFragment

import voice.VoiceHelper

class ListenerFunction(val target:Any,val kind:Int):Function1<Any?,Any?>{
    /**
     * This constructor ignores the VAST object and keeps the adapter as target with kind 4.
     */
    constructor(vast:h,adapter:com.moloco.sdk.common_adapter_internal.a_2):this(adapter,4)

    override fun invoke(p1:Any?):Any?{
        val owner=target
        when(kind){
            0->{
                val event=p1 as com.inmobi.media.W_2
                val source=owner as com.inmobi.media.Z_2
                return com.inmobi.media.Z_2.a(source,event)
            }
            1->{
                val response=p1 as Zg_2
                val source=owner as mh_2
                return mh_2.a(source,response)
            }
            2->{
                val state=p1 as Int?
                val countFragment=owner as ActionCountFragment
                val s=StringCipher.decode("","")
                // Every state is logged, including those ignored below.
                TraceLog.log(s+state)
                val config=countFragment.workoutData.getActionConfig(false)
                // When counting both ways, states 0 and 2 each add a rep; otherwise only state 0
                // does. A sequence 0, 1, 2 therefore adds two reps in the first mode and one in
                // the second.
                if(config!=null&&config.countBothWays){
                    // State must be non-null here; !! throws on null.
                    val value=state!!
                    if(!countFragment.isPaused){
                        if(value==0||value==2){
                            countFragment.count += 1
                            // The progress animation starts only on the rep that takes count from
                            // 0 to 1.
                            if(countFragment.count==1){
                                countFragment.progressLayout.start()
                            }
                            val count=countFragment.count
                            val action=countFragment.workoutData.getCurrentAction(false)
                            val time=action.time
                            // The finish check is count >= time + 1, so an action with time 10
                            // finishes on the 11th counted state, and counts 1 to 10 only update
                            // the display.
                            if(count>=time+1){
                                countFragment.onCountReached()
                                countFragment.moveToNext()
                            }else{
                                countFragment.updateCount()
                                // Spoken counting needs both the voice setting and a successful
                                // canSpeak check for this exact text.
                                if(WorkoutSp.countVoiceEnabled){
                                    val activity=countFragment.s0()
                                    val text=countFragment.count.toString()
                                    if(VoiceHelper.canSpeak(activity,text,false))
                                        VoiceHelper.speak(activity,text)
                                }
                            }
                        }
                    }
                }else{
                    // Same precondition as above: a null state throws on !!.
                    val value=state!!
                    if(!countFragment.isPaused){
                        if(value==0){
                            countFragment.count += 1
                            if(countFragment.count==1){
                                countFragment.progressLayout.start()
                            }
                            val count=countFragment.count
                            val action=countFragment.workoutData.getCurrentAction(false)
                            val time=action.time
                            if(count>=time+1){
                                countFragment.onCountReached()
                                countFragment.moveToNext()
                            }else{
                                countFragment.updateCount()
                                if(WorkoutSp.countVoiceEnabled){
                                    val activity=countFragment.s0()
                                    val text=countFragment.count.toString()
                                    val speakable=VoiceHelper.canSpeak(activity,text,false)
                                    if(speakable)
                                        VoiceHelper.speak(activity,text)
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            3->{
                val button=p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2
                val view=owner as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.v_2
                view.e(button)
                return Unit
            }
            else->{
                // Every kind outside 0 to 3 lands here and expects a list, which is passed to h.c
                // together with the adapter target.
                val list=p1 as List<*>
                val adapter=target as com.moloco.sdk.common_adapter_internal.a_2
                return h.c(list,adapter)
            }
        }
    }
}
