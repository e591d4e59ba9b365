package app.widget

import android.view.View

/** A [ViewScaler] over the given view. */
open class DefaultViewScaler(override val view: View) : ViewScaler
