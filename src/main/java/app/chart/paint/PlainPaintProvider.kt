/*
 * Singleton whose every call returns a new Paint with default flags.
 */
package app.chart.paint

import android.graphics.Paint

object PlainPaintProvider : kotlin.jvm.functions.Function0<Paint> {
    override fun invoke() = Paint()
}
