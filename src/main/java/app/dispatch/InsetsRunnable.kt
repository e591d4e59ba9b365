/*
 * Runnable choosing between two inset tasks by kind: kind 0 passes WindowInsets and a Context to a
 * static handler, and any other kind aligns a fragment's guideline with the top of the display
 * cutout.
 */
package app.dispatch

import android.content.Context
import android.view.View
import android.view.WindowInsets

import app.exercise.ui.ExercisePlayFragment2
import com.inmobi.media.L5_2

class InsetsRunnable
    (
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : java.lang.Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                L5_2.b(
                    first as WindowInsets,
                    second as Context
                )
            }

            else -> {
                val d = first as ExercisePlayFragment2
                // Nothing happens once the fragment is detached, or when the view has no root
                // insets or no cutout. Otherwise a safeInsetTop of 96 px places the guideline 96
                // px from the top.
                if (d.isAdded()) {
                    val displayCutout = (second as View).rootWindowInsets?.displayCutout
                    if (displayCutout != null) {
                        d.guideline.setGuidelineBegin(displayCutout.safeInsetTop)
                    }
                }
            }
        }
    }
}
