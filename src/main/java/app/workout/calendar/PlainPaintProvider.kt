package app.workout.calendar

import android.graphics.Paint

object PlainPaintProvider : () -> Paint {
    /**
     * Each call returns a new Paint without anti-aliasing.
     */
    override fun invoke(): Paint {
        return Paint()
    }
}
