/*
 * Implements a two-argument function whose branch is fixed at construction: the no-argument
 * constructor selects the delay branch, and the Int constructor selects the render branch.
 */
package app.ui

import app.util.CommonUtils
import io.ktor.client.plugins.HttpRequestRetry.DelayContext
import androidx.compose.runtime.Composer

// Mode 0 renders the widget content; mode 1 yields a fixed delay of 100 ms.
class WidgetUpdateFunction : Function2<Any?, Any?, Any?> {
    @JvmField
    val mode: Int

    constructor() {
        mode = 1
    }

    /**
     * variant is ignored, so every call of this constructor picks mode 0.
     */
    constructor(variant: Int) {
        mode = 0
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                // Both arguments are cast before use, so a caller passing other types gets a
                // ClassCastException.
                val composer = first as Composer
                second as Int
                WidgetComposables.content(CommonUtils.interleaveBits(1), composer)
                return Unit
            }
            else -> {
                first as DelayContext
                second as Int
                return 100L
            }
        }
    }
}
