/*
 * Implements a one-argument function picked by kind. Kind 0 forwards to Jc_2.a. Kind 1 stops and
 * hides the tips arrow, hides the mask, and then starts the scroll animation. Other kinds format a
 * map entry as key=value.
 */
package app.dispatch

import app.exercise.ui.ExerciseInfoFragment
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2

/** Runs one of several callbacks, chosen by [kind], against [target]. */
class TipsCallback(val target: Any?, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> Jc_2.a(target as Jc_2, value as InMobiNative)
        1 -> {
            val info = target as ExerciseInfoFragment
            info.getBinding().tipsInfoArrow.cancelAnimation()
            val arrow = info.getBinding().tipsInfoArrow
            arrow.visibility = 8
            info.getBinding().tipsInfoMask.visibility = 8
            info.startScrollAnimation()
            Unit
        }
        else -> {
            val entry = value as Map.Entry<*, *>
            // A key or value that is the map itself prints as "(this Map)" instead of recursing
            // into the map's own toString. For example, key 1 with value "a" gives "1=a".
            val map = target
            "${if (entry.key === map) "(this Map)" else entry.key.toString()}=${if (entry.value === map) "(this Map)" else entry.value.toString()}"
        }
    }
}
