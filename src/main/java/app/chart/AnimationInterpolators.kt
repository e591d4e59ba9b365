package app.chart

import android.animation.TimeInterpolator
import android.view.animation.DecelerateInterpolator

/**
 * Interpolators shared by the chart animations.
 */
object AnimationInterpolators {
    /** Fast start, slowing to the end: bars grow quickly and settle. */
    @JvmField
    val DEFAULT: TimeInterpolator = DecelerateInterpolator()
}
