package app.exercise.ui

import androidx.fragment.app.FragmentActivity
import app.speaker.SpeakerPageAdapter
import app.workout.CountdownSettings

class PageIndicatorAdapter(settings: CountdownSettings) : SpeakerPageAdapter(settings) {
    override fun onPageChanged(
        context: FragmentActivity,
        index: Int,
        numPages: Int,
        accLeftReceived: Boolean,
        accRightReceived: Boolean,
        gyroReceived: Boolean
    ) {
        // Last page
        if (index == numPages - 1) {
            handleLastPage(
                context,
                numPages >= 15,
                true
            )
        }
        if (index in 1..3) {
            if (index == 1) updateState(2)
            else updateState(1)
        }
        if (index > 3) updateState(0)
    }
}
