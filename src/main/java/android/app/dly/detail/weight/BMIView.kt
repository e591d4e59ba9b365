package android.app.dly.detail.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Locale

/**
 * The BMI scale of the weight screen: the ranges underweight (< 18.5), normal (< 25), overweight
 * (< 30) and obese, from 15 to 40, with a marker and the value at the user's BMI.
 */
class BMIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var bmi = 0f
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 14f * resources.displayMetrics.scaledDensity
    }

    fun setBMIValue(value: Float) {
        bmi = value
        invalidate()
    }

    fun getBMIValue(): Float = bmi

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        val left = paddingLeft + 8f * density
        val right = width - paddingRight - 8f * density
        val barTop = height * 0.6f
        val barBottom = barTop + 8f * density
        val span = right - left
        if (span <= 0f) return
        var from = MIN
        for ((limit, color) in RANGES) {
            barPaint.color = color
            canvas.drawRect(left + (from - MIN) / (MAX - MIN) * span, barTop, left + (limit - MIN) / (MAX - MIN) * span, barBottom, barPaint)
            from = limit
        }
        if (bmi > 0f) {
            val x = left + (bmi.coerceIn(MIN, MAX) - MIN) / (MAX - MIN) * span
            canvas.drawCircle(x, (barTop + barBottom) / 2f, 6f * density, markerPaint)
            canvas.drawText(String.format(Locale.getDefault(), "%.1f", bmi), x, barTop - 8f * density, textPaint)
        }
    }

    companion object {
        private const val MIN = 15f
        private const val MAX = 40f
        private val RANGES = listOf(
            18.5f to 0xFF64B5F6.toInt(),
            25f to 0xFF81C784.toInt(),
            30f to 0xFFFFB74D.toInt(),
            MAX to 0xFFE57373.toInt()
        )
    }
}
