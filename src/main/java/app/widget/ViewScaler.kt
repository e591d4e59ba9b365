package app.widget

import android.view.View

/** Gives the view whose scale an animation changes (see [ScrollAnimListener], type 0). */
interface ViewScaler {
    val view: View
}
