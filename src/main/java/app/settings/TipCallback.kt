package app.settings

import androidx.fragment.app.Fragment

/**
 * Told when the tip shown over the stage pager ([fragment]) has gone. The tip needs nothing done
 * after it; the pager only learns that it may show another one.
 */
class TipCallback(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.view?.isEnabled = true
    }
}
