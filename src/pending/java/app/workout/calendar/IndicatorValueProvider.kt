/*
 * Returns IndicatorProgressView.computeIndicatorValue for the wrapped view on each call.
 */
package app.workout.calendar

import android.app.dly.view.IndicatorProgressView

class IndicatorValueProvider(private val view: IndicatorProgressView)
    : () -> Float {
    override fun invoke(): Float {
        return IndicatorProgressView.computeIndicatorValue(view)
    }
}
