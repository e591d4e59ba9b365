package tips

import androidx.fragment.app.FragmentActivity
import app.settings.CountdownSettings

/**
 * Chooses the coach tip shown or spoken for the current action of [host]; subclasses decide
 * which one and may follow step changes and the screen they are attached to.
 */
abstract class TipProvider(val host: CountdownSettings) {

    /** The tip to use now; [currentState] is the tip in use, returned when there is no other. */
    abstract fun pickTip(currentState: String?): String

    /** Called when the workout moves to action [i]. */
    abstract fun onStepChanged(i: Int)

    /** Called when the provider is attached to the player screen. */
    abstract fun onAttachFragment(fragment: FragmentActivity?)
}
