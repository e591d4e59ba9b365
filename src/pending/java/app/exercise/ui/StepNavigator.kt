package app.exercise.ui

import androidx.fragment.app.FragmentActivity
import app.countdown.CountdownSettings
import app.speaker.StepHandler

class StepNavigator(settings: CountdownSettings) :
    StepHandler(
        settings
    ) {

    override fun onSelectionChanged(
        context: FragmentActivity,
        index: Int,
        count: Int,
        p1: Boolean,
        p2: Boolean,
        p3: Boolean
    ) {
        if (index == count - 1) {
            handleLastStep(context, count >= 15, true)
        }
        if (index <= 3 && index > 0) {
            if (index == 1) {
                updateStage(2)
            } else {
                updateStage(1)
            }
        }
        if (index > 3) {
            updateStage(0)
        }
    }
}
