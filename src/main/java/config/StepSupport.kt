package config

import android.content.Context
import app.support.StepCounterConfig

// Whether the step counter is offered. The daily pages test the same spot of the same start
// condition with StepCounterConfig.handleStepCounter (remote "show_step_counter" switch, debug
// override; stops counting when it is off), so the application start asks it too.
object StepSupport {

    @JvmStatic
    fun isAvailable(context: Context): Boolean = StepCounterConfig.handleStepCounter(context)
}
