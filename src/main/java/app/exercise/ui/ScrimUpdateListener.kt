/*
 * Drives the chip sheet's scrim: each frame paints the root layout black with the animator's Int
 * value as alpha, and skips the paint once the fragment is detached. Any exception is printed
 * rather than thrown.
 */
package app.exercise.ui

import android.animation.ValueAnimator
import android.graphics.Color

internal class ScrimUpdateListener constructor(
    private val sheet: ChipSheetFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            val alpha = animation.animatedValue as Int
            val argb = Color.argb(alpha, 0x0, 0x0, 0x0)
            if (sheet.isAdded) {
                sheet.rootLayout.setBackgroundColor(argb)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
