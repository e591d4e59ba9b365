package androidx.lifecycle.process.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import app.video.FontLoader
import kotlin.math.min

/**
 * The countdown ring of the workout pages: a filled disc ([setBgColor]), a ring ([setColor],
 * [progressLineWidth]) whose arc shrinks with the seconds left, and the seconds left in its middle
 * ([setTextColor], [textSize], [fontId]). [setSpeed] sets the whole time, [setRemainTime] the time
 * left; [start] counts down one second at a time and tells the end listener when it reaches 0.
 */
class CountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.TRANSPARENT }
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = Color.WHITE
    }
    private val arcBounds = RectF()
    private val handler = Handler(Looper.getMainLooper())
    private var endListener: (() -> Unit)? = null
    private var running = false

    /** The whole time of the countdown, in seconds. */
    var totalSeconds: Int = 0
        private set

    /** The seconds left. */
    var remainSeconds: Int = 0
        private set

    /** Width of the ring, in pixels. */
    var progressLineWidth: Float = 4f * resources.displayMetrics.density
        set(value) {
            field = value
            ringPaint.strokeWidth = value
            invalidate()
        }

    /** Size of the seconds text, in pixels. */
    var textSize: Float = 24f * resources.displayMetrics.scaledDensity
        set(value) {
            field = value
            textPaint.textSize = value
            invalidate()
        }

    /** The second colour of the ring's gradient (with [ringShader]). */
    var gradientEndColor: Int = Color.WHITE

    /** The way the ring runs down: 1 counterclockwise, any other value clockwise. */
    var direction: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /** The gradient the ring is drawn with, around the ring's centre; null for the ring's plain colour. */
    var ringShader: Shader? = null
        set(value) {
            field = value
            ringPaint.shader = value
            invalidate()
        }

    private val shaderMatrix = Matrix()

    /** Font resource of the seconds text; 0 keeps the default font. */
    var fontId: Int = 0
        set(value) {
            field = value
            textPaint.typeface = if (value != 0) FontLoader.load(value, context) else null
            invalidate()
        }

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            if (remainSeconds > 0) {
                remainSeconds--
                invalidate()
            }
            if (remainSeconds <= 0) {
                running = false
                endListener?.invoke()
            } else {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    init {
        ringPaint.strokeWidth = progressLineWidth
        textPaint.textSize = textSize
    }

    fun setBgColor(color: Int) {
        bgPaint.color = color
        invalidate()
    }

    /** Colour of the ring. */
    fun setColor(color: Int) {
        ringPaint.color = color
        invalidate()
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    /** Sets the view's width (and its height, the view is square) in pixels. */
    fun setWidth(width: Int) {
        val params = layoutParams
        if (params != null) {
            params.width = width
            params.height = width
            layoutParams = params
        } else {
            minimumWidth = width
            minimumHeight = width
        }
    }

    /** Sets the whole time of the countdown, in seconds; the time left is kept within it. */
    fun setSpeed(total: Int) {
        totalSeconds = maxOf(total, 0)
        if (remainSeconds > totalSeconds) remainSeconds = totalSeconds
        invalidate()
    }

    /** Sets the seconds left (the whole time grows to it when smaller). */
    fun setRemainTime(remain: Int) {
        remainSeconds = maxOf(remain, 0)
        if (totalSeconds < remainSeconds) totalSeconds = remainSeconds
        invalidate()
    }

    /** Counts down from the time left, one second at a time. */
    fun start() {
        handler.removeCallbacks(tick)
        running = true
        handler.postDelayed(tick, 1000L)
    }

    /** Sets the seconds left to [remain] and counts on from there when the view was counting. */
    fun startCountDown(remain: Int) {
        setRemainTime(remain)
        if (running) start()
    }

    /** Stops counting; the time left stays as it is. */
    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    val isRunning: Boolean
        get() = running

    /** Called once when the countdown reaches 0. */
    fun setOnCountdownEndListener(listener: (() -> Unit)?) {
        endListener = listener
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = min(measuredWidth, measuredHeight).takeIf { it > 0 } ?: maxOf(measuredWidth, measuredHeight)
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width, height).toFloat()
        if (size <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        val half = progressLineWidth / 2f
        canvas.drawCircle(cx, cy, size / 2f, bgPaint)
        arcBounds.set(cx - size / 2f + half, cy - size / 2f + half, cx + size / 2f - half, cy + size / 2f - half)
        val fraction = if (totalSeconds > 0) remainSeconds.toFloat() / totalSeconds else 0f
        ringShader?.let {
            shaderMatrix.setRotate(-90f)
            shaderMatrix.postTranslate(cx, cy)
            it.setLocalMatrix(shaderMatrix)
        }
        val sweep = if (direction == 1) -360f * fraction else 360f * fraction
        canvas.drawArc(arcBounds, -90f, sweep, false, ringPaint)
        val baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(remainSeconds.toString(), cx, baseline, textPaint)
    }
}
