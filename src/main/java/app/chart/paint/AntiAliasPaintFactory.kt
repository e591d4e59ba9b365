/*
 * Singleton factory whose every call returns a new anti-aliased Paint.
 */
package app.chart.paint

import android.graphics.Paint

object AntiAliasPaintFactory : kotlin.jvm.functions.Function0<Paint> {
    override fun invoke() = Paint(Paint.ANTI_ALIAS_FLAG)
}
