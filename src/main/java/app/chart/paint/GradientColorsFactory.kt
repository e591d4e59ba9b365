/*
 * Builds a fresh array of twelve opaque colors on each call. Gradient k takes its start color from
 * index 2k and its end color from index 2k+1, so index 0 and index 1 form the first pair.
 */
package app.chart.paint

import android.graphics.Color

/**
 * Unlike the Paint factories beside it, this is a class, so each instance is separate.
 */
class GradientColorsFactory : kotlin.jvm.functions.Function0<IntArray> {

    // Start and end colors of six gradients, in pairs.
    override fun invoke(): IntArray {
        return intArrayOf(
            Color.parseColor("#4B80ED"),
            Color.parseColor("#1C34CF"),

            Color.parseColor("#77AAFF"),
            Color.parseColor("#0077FF"),

            Color.parseColor("#39DDD2"),
            Color.parseColor("#00C7E1"),

            Color.parseColor("#FFE480"),
            Color.parseColor("#FFC900"),

            Color.parseColor("#FFC880"),
            Color.parseColor("#FF9000"),

            Color.parseColor("#FF6683"),
            Color.parseColor("#FF0030")
        )
    }
}
