package android.app.dly.detail.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Locale

/**
 * Where the current weight stands between two weights (the lowest and highest recorded): a bar
 * from [setStart] to [setEnd] with a marker at [setCurrent], the three values labelled in the
 * unit of [setUnitText].
 */
class WeightIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var unitText = ""
    private var start = 0f
    private var end = 0f
    private var current = 0f
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE0E0E0.toInt() }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2196F3.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 12f * resources.displayMetrics.scaledDensity
    }

    fun setUnitText(text: String) {
        unitText = text
        invalidate()
    }

    fun setStart(value: Float) {
        start = value
        invalidate()
    }

    fun setEnd(value: Float) {
        end = value
        invalidate()
    }

    fun setCurrent(value: Float) {
        current = value
        invalidate()
    }

    private fun label(value: Float) = String.format(Locale.getDefault(), "%.1f %s", value, unitText)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        val left = paddingLeft + 8f * density
        val right = width - paddingRight - 8f * density
        if (right <= left) return
        val barY = height / 2f
        canvas.drawRect(left, barY - 2f * density, right, barY + 2f * density, barPaint)
        textPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(label(start), left, barY + 18f * density, textPaint)
        textPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(label(end), right, barY + 18f * density, textPaint)
        val range = end - start
        val fraction = if (range > 0f) ((current - start) / range).coerceIn(0f, 1f) else 0.5f
        val x = left + fraction * (right - left)
        canvas.drawCircle(x, barY, 6f * density, markerPaint)
        textPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(label(current), x, barY - 12f * density, textPaint)
    }
}
