/*
 * Returns a fresh anti-aliased Paint each time it is invoked.
 */
package app.workout.calendar

import android.graphics.Paint

object AntiAliasPaintProvider8 : () -> Paint {
    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG)
    }
}
