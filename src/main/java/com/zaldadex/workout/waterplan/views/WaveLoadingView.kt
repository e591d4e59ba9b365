package com.zaldadex.workout.waterplan.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

/**
 * A round gauge filled with water up to a percentage ([setProgressValue], 0..100), the water's
 * surface drawn as a moving wave. The wave moves while [animatorSet] runs (it starts when the view
 * is attached); callers may pause, cancel or clear it.
 */
class WaveLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Filled part, in percent (0..100). */
    var progressValue = 0
        private set

    /** Horizontal shift of the wave, as a fraction of its length (0..1); animated by [animatorSet]. */
    var waveShiftRatio = 0f
        set(value) {
            field = value
            invalidate()
        }

    /** The animation that moves the wave; null once a caller has cleared it. */
    var animatorSet: AnimatorSet? = null

    var waveColor: Int = Color.parseColor("#3D8BFF")
    var borderColor: Int = Color.parseColor("#CFE2FF")

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val wavePath = Path()
    private val clipPath = Path()

    init {
        val shift = ObjectAnimator.ofFloat(this, "waveShiftRatio", 0f, 1f)
        shift.repeatCount = ValueAnimator.INFINITE
        shift.duration = 1500L
        shift.interpolator = LinearInterpolator()
        animatorSet = AnimatorSet().apply { play(shift) }
    }

    /**
     * Sets the filled part to [progress] percent (clamped to 0..100). With [animate] true the level
     * moves there smoothly; otherwise (false or null) it is set at once.
     */
    fun setProgressValue(progress: Int, animate: Boolean?) {
        val target = progress.coerceIn(0, 100)
        if (animate == true) {
            ValueAnimator.ofInt(progressValue, target).apply {
                duration = 600L
                addUpdateListener {
                    progressValue = it.animatedValue as Int
                    invalidate()
                }
                start()
            }
        } else {
            progressValue = target
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animatorSet?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        val radius = min(w, h) / 2f
        val cx = w / 2f
        val cy = h / 2f
        val border = radius * 0.04f

        clipPath.reset()
        clipPath.addCircle(cx, cy, radius - border, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)

        // water level: 0% at the bottom of the circle, 100% at its top
        val top = cy - radius
        val levelY = top + 2f * radius * (1f - progressValue / 100f)
        val amplitude = if (progressValue in 1..99) radius * 0.05f else 0f
        val waveLength = 2f * radius
        val shift = waveShiftRatio * waveLength
        wavePath.reset()
        wavePath.moveTo(cx - radius, h)
        var x = cx - radius
        while (x <= cx + radius) {
            val y = levelY + amplitude * sin(2.0 * PI * (x + shift) / waveLength).toFloat()
            wavePath.lineTo(x, y)
            x += 4f
        }
        wavePath.lineTo(cx + radius, h)
        wavePath.close()
        wavePaint.color = waveColor
        canvas.drawPath(wavePath, wavePaint)
        canvas.restore()

        borderPaint.color = borderColor
        borderPaint.strokeWidth = border
        canvas.drawCircle(cx, cy, radius - border / 2f, borderPaint)
    }
}
