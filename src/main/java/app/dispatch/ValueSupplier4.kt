/*
 * Supplies six zero-argument actions behind one ()->Any?, selected by kind, with target cast per
 * branch. Some branches return a looked-up value such as a string resource or a workout item.
 * Others perform a side effect and return Unit: toggling a Compose debug switch, opening the debug
 * screen, or reading a system property into a logger flag.
 */
package app.dispatch

import android.content.Context
import android.text.TextUtils

import com.inmobi.media.Ql
import com.moloco.sdk.internal.MolocoLogger

import app.debugmenu.DebugPrefs

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

import app.util2.WorkoutInfoFactory as WorkoutItemFactory

import org.jetbrains.anko.internals.AnkoInternals

import androidx.compose.runtime.MutableState

import strings.StringCipher

class ValueSupplier4(val target:Any,val kind:Int):()->Any?{
    override fun invoke():Any?{
        val owner=target
        when(kind){
            0->{
                val ql=owner as Ql
                val result=Ql.m(ql)
                return result
            }
            1->{
                val state=target as MutableState<Any?>
                // Flips the boolean state and stores the new value in the TTS debug flag, so true
                // becomes false in both places.
                state.value=!(state.value as Boolean)
                val value=state.value as Boolean
                DebugPrefs.debugOpenTTS1=value
                return Unit
            }
            2->{
                val activity=target as DebugActivityNew
                val empty=emptyArray<Pair<String,Any?>>()
                val debugClass=DebugActivity::class.java
                // Starts DebugActivity from the new debug screen with no extras.
                AnkoInternals.internalStartActivity(activity,debugClass,empty)
                return Unit
            }
            3->{
                val context=target as Context
                val inst=context.getString(2131953014)
                return inst
            }
            4->{
                val activity=target as MyWorkoutInstructionActivity
                val workoutId=activity.workoutId
                val workoutLevel=activity.workoutLevel
                val name=StringCipher.decode("","")
                // The item is built from the activity's current workout level and id, plus the
                // string returned by StringCipher.
                val item=WorkoutItemFactory.createItem(workoutLevel,workoutId,activity,name)
                return item
            }
            else->{
                val companion=target as MolocoLogger.a_2
                var s:String?=null
                // Reads the internal logging switch from the system properties
                val s1:String=try{
                    // android.os.SystemProperties is reached by reflection because it is not
                    // public SDK API; any failure there leaves s null, so the flag ends up false.
                    val property=Class.forName("android.os.SystemProperties").getMethod("get",String::class.java)
                        .invoke(null,"debug.moloco.internal_logging")
                    property as String
                }catch(e:Exception){
                    companion.a=java.lang.Boolean.parseBoolean(s)
                    return Unit
                }
                // An empty property keeps s null, and parseBoolean(null) is false. Only a value
                // equal to true, ignoring case, turns logging on: "TRUE" gives true, while "1"
                // gives false.
                if(!TextUtils.isEmpty(s1)){
                    s=s1
                }
                companion.a=java.lang.Boolean.parseBoolean(s)
                return Unit
            }
        }
    }
}
