/*
 * Packs two callbacks into one Function1 chosen by state. State 0 ignores obj and returns the
 * result of MyInstructionEditAdapter.handleLayoutClick on arg1 and arg2. Any other state casts obj
 * to b_2 and arg1 to u_2, maps each b_2 value to a call on vm.h_3 or on arg2 as v_2, and returns
 * Unit.
 */
package app.ui.listeners2

import com.zaldadex.workout.instruction.adapter.InstructionViewHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v_2
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyInstructionEditAdapter

class DispatchFunction(val state: Int, val arg1: Any, val arg2: Any) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (state) {
            0 -> {
                return MyInstructionEditAdapter.handleLayoutClick(
                    arg1 as InstructionViewHolder,
                    arg2 as MyInstructionEditAdapter
                )
            }

            else -> {
                // An argument of the wrong type for the chosen state throws ClassCastException at
                // its cast.
                val bannerEvent = obj as b_2
                val vm = arg1 as u_2
                val mutableState = vm.h_3
                when (bannerEvent) {
                    b_2.g_2 -> mutableState.h(null, true)
                    b_2.b_3 -> mutableState.h(null, true)
                    b_2.d_2 -> mutableState.h(null, true)
                    b_2.i -> (arg2 as v_2).a(true)
                    b_2.j_2 -> (arg2 as v_2).a()
                    b_2.c_2 -> (arg2 as v_2).a(false)
                    b_2.a_2 -> (arg2 as v_2).b()
                    is b_2.f_2 -> (arg2 as v_2).a(bannerEvent.a)
                    // b_2.h and b_2.e_2 are accepted and ignored.
                    b_2.h, b_2.e_2 -> Unit
                }
                return Unit
            }
        }
    }
}
