/*
 * Puts seven zero-argument producers behind one ()->Any?, so callers can hold any of them as a
 * lambda. Kind selects the branch, and target is cast to that branch's owner type. Most branches
 * return an object built or looked up from the owner. Kind 2 instead flips a Compose boolean
 * state, copies the result into a debug preference and returns Unit.
 */
package app.dispatch

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewParent

import androidx.lifecycle.data.vo.ActionListVo

import com.inmobi.media.Ql

import app.debugmenu.DebugPrefs as DebugFlags

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity

import app.action.WorkoutCache as PlanWorkoutLoader

import androidx.compose.runtime.MutableState

class ContentSupplier(val target:Any,val kind:Int):()->Any?{
    override fun invoke():Any?{
        val owner=target
        when(kind){
            0->{
                val ql=owner as Ql
                val inst=Ql.n(ql)
                return inst
            }
            1->{
                val source=owner as com.inmobi.media.U2_2
                val inst=com.inmobi.media.k3_2.b(source)
                return inst
            }
            2->{
                val state=owner as MutableState<Any?>
                // Toggles the state, then copies the new value into the debug flag so the UI and
                // the preference match: false becomes true in both.
                state.value=!(state.value as Boolean)
                DebugFlags.languageSpError=state.value as Boolean
                return Unit
            }
            3->{
                val context=owner as Context
                val inst=context.getString(2131952777)
                return inst
            }
            4->{
                val activity=owner as MyWorkoutInstructionActivity
                val layoutInflater:LayoutInflater=activity.getLayoutInflater()
                val parent:ViewParent=activity.anchorView.getParent()
                // Inflating against the anchor's parent takes the layout params from that
                // ViewGroup, while attachToRoot false leaves attaching to the caller; a parent
                // that is not a ViewGroup throws.
                val inflate=layoutInflater.inflate(2131558864,parent as ViewGroup,false)
                return inflate
            }
            5->{
                val activity=owner as VideoDownloadActivity
                val list=ArrayList<String>()
                // Loads the workouts for indices 0 through 29 using the activity's day, and
                // collects the id of every non-null action as a string.
                for(index in 0 until 30){
                    val day=activity.day
                    val workout=PlanWorkoutLoader.getWorkout(index,day)
                    val size=workout.dataList.size
                    for(position in 0 until size){
                        val action:ActionListVo?=workout.dataList.get(position)
                        if(action!=null)list.add(action.actionId.toString())
                    }
                }
                // distinct keeps first-seen order and drops repeats, so ids 5, 7, 5 become ["5",
                // "7"].
                val inst1=list.distinct()
                return inst1
            }
            else->{
                val source=owner as com.moloco.sdk.internal.f_2
                val withdrawListener=source.a.H()
                return withdrawListener
            }
        }
    }
}
