package androidx.lifecycle.process.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import listener.ProgressLayoutListener

/**
 * A layout whose background fills from the left as its progress goes from 0 to [max] (the
 * progress button of the exercise page). Set directly ([setProgress], [setCurrentProgress]) or,
 * with auto progress on, advanced by one every second (divided by [speed]) between [start] and
 * [stop]. [progressLayoutListener] is told once when the progress reaches [max].
 */
open class ProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val handler = Handler(Looper.getMainLooper())
    private var finishedReported = false

    /** The progress at which the layout is full. */
    var max: Int = 100
        set(value) {
            field = maxOf(value, 1)
            invalidate()
        }

    private var value = 0

    /** The progress, 0 to [max]. */
    val progress: Int
        get() = value

    /** Told when the progress reaches [max]. */
    var progressLayoutListener: ProgressLayoutListener? = null

    /** Whether [start] advances the progress by itself. */
    private var autoProgress = true

    /** Speed of the auto progress: 1 is one step a second, 2 two steps a second. */
    private var speed = 1f

    /** True between [start] and [stop]. */
    var isRunning: Boolean = false
        private set

    /** True once [start] has been called. */
    var hasStarted: Boolean = false
        private set

    private val step = object : Runnable {
        override fun run() {
            if (!isRunning) return
            setCurrentProgress(progress + 1)
            if (progress < max) {
                handler.postDelayed(this, (1000f / speed).toLong())
            } else {
                isRunning = false
            }
        }
    }

    init {
        setWillNotDraw(false)
    }

    fun setFillColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    fun setMaxProgress(value: Int) {
        max = value
    }

    fun setAutoProgress(auto: Boolean) {
        autoProgress = auto
    }

    fun isAutoProgress(): Boolean = autoProgress

    fun setSpeed(newSpeed: Float) {
        speed = if (newSpeed > 0f) newSpeed else 1f
    }

    fun getSpeed(): Float = speed

    /** Sets the progress (kept within 0 and [max]). */
    fun setCurrentProgress(newProgress: Int) {
        value = newProgress.coerceIn(0, max)
        if (progress < max) {
            finishedReported = false
        } else if (!finishedReported) {
            finishedReported = true
            progressLayoutListener?.onProgressFinished()
        }
        invalidate()
    }

    /** The same as [setCurrentProgress]. */
    fun setProgress(newProgress: Int) {
        setCurrentProgress(newProgress)
    }

    /** Starts advancing (when auto progress is on). */
    open fun start() {
        hasStarted = true
        if (isRunning) return
        isRunning = true
        handler.removeCallbacks(step)
        if (autoProgress) {
            handler.postDelayed(step, (1000f / speed).toLong())
        }
    }

    /** Stops advancing; the progress stays. */
    open fun stop() {
        isRunning = false
        handler.removeCallbacks(step)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (progress > 0) {
            val right = width * progress.toFloat() / max
            canvas.drawRect(0f, 0f, right, height.toFloat(), fillPaint)
        }
        super.dispatchDraw(canvas)
    }
}
