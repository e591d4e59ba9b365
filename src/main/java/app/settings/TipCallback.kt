package app.settings

import androidx.fragment.app.Fragment

/**
 * Told when the tip shown over the stage pager ([fragment]) about a day that cannot be opened yet
 * has gone away. The tip asks nothing of the user, so nothing is left to do once it has gone.
 */
class TipCallback(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        // the tip only informs: nothing follows its dismissal
    }
}
