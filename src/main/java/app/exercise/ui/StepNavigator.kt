/*
 * Plays a sound for each countdown step, picked by step index, and announces the time on the last
 * step.
 */
package app.exercise.ui

import androidx.fragment.app.FragmentActivity
import app.settings.CountdownSettings
import app.speaker.SpeakerHelper as StepHandler

class StepNavigator(settings: CountdownSettings) :
    StepHandler(
        settings
    ) {

    override fun onProgress(
        context: FragmentActivity,
        index: Int,
        count: Int,
        p1: Boolean,
        p2: Boolean,
        p3: Boolean
    ) {
        // Only the last index triggers the announcement: with count 20, index 19 passes true as
        // the first flag, while with count 10 it passes false.
        if (index == count - 1) {
            announceTime(context, count >= 15, true)
        }
        // Index 1 plays sound 2, indices 2 and 3 play sound 1, larger indices play sound 0, and
        // index 0 plays nothing; p1, p2 and p3 are ignored.
        if (index <= 3 && index > 0) {
            if (index == 1) {
                playOtherSound(2)
            } else {
                playOtherSound(1)
            }
        }
        if (index > 3) {
            playOtherSound(0)
        }
    }
}
