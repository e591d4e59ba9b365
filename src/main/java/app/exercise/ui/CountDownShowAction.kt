package app.exercise.ui

import android.view.View

/** Fades the countdown of a page in once it is laid out. */
class CountDownShowAction : (View) -> Unit {
    override fun invoke(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300L).start()
    }
}
