/*
 * Chooses countdown cues per page: the last page announces the time, index 1 plays sound 2,
 * indexes 2 and 3 play sound 1, and above 3 plays sound 0.
 */
package app.exercise.ui

import androidx.fragment.app.FragmentActivity
import app.speaker.SpeakerHelper as SpeakerPageAdapter
import app.settings.CountdownSettings

class PageIndicatorAdapter(settings: CountdownSettings) : SpeakerPageAdapter(settings) {
    override fun onProgress(
        context: FragmentActivity,
        index: Int,
        numPages: Int,
        accLeftReceived: Boolean,
        accRightReceived: Boolean,
        gyroReceived: Boolean
    ) {
        // Last page
        if (index == numPages - 1) {
            // For numPages 20, index 19 announces with true and then also plays sound 0 below.
            announceTime(
                context,
                numPages >= 15,
                true
            )
        }
        if (index in 1..3) {
            if (index == 1) playOtherSound(2)
            else playOtherSound(1)
        }
        if (index > 3) playOtherSound(0)
    }
}
