package app.workout.ui3

import android.view.View

/**
 * Click handlers of the hint popup's views, one per [kind]. Kind 0 belongs to the popup's title:
 * it only takes the click, so that a tap on the title does not fall through to the backdrop
 * (whose click closes the popup).
 */
class ToastUtil(@JvmField val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // kind 0: the click is taken here and goes no further
    }
}
