package dispatch

import com.zaldadex.workout.instruction.adapter.InstructionAdapter
import com.zaldadex.workout.instruction.ui.WorkoutInstructionActivity

/** Creates the action list adapter of [activity]. */
class AdapterProvider(private val activity: WorkoutInstructionActivity) : () -> InstructionAdapter {
    override fun invoke(): InstructionAdapter = InstructionAdapter.create()
}
