/*
 * Draws a circular progress indicator as a stroked arc or a filled wedge, with an optional percent
 * text in the middle. It reads colors, sizes, font, max and style from the RoundProgressBar
 * attributes. start() runs a 50 ms timer that raises progress by one per tick and posts update and
 * finish runnables to the main thread. progress and max are synchronized, because the timer thread
 * writes them while the UI thread draws.
 */
package ralrerio.dumbbellapp.homeworkout.view

import strings.StringDecoder
import callback.ProgressFinishRunnable
import callback.ProgressUpdateRunnable
import text.TextUtil
import app.video.FontLoader as FontUtil
import listener.ProgressLayoutListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import ralrerio.dumbbellapp.homeworkout.R
import java.util.Timer
import java.util.TimerTask

class MyRoundProgressBar(context: Context,
                         attrs: AttributeSet) : View(context, attrs,0) {

    /**
     * A single Paint is reused, and onDraw resets its style, width and color before each shape.
     */
    private val paint = Paint()
    /**
     * Ticks do nothing unless this is true, so stop() also silences a task that is already queued.
     */
    private var running: Boolean = false
    /**
     * A new Timer is made on each start, because a cancelled java.util.Timer cannot schedule
     * again.
     */
    private var timer: Timer? = null
    // 圆环的颜色
    var circeColor: Int = 0

    // 圆环进度的颜色
    var circleProgressColor: Int = 0

    // 中间进度百分比的字符串的颜色
    private var textColor: Int = 0

    // 中间进度百分比的字符串的字体
    var textFont: Int =0
    //圆环的宽度
    var roundWidth: Float = 0f
        set(Width) {

            field = Width
        }
    // 中间进度百分比的字符串的字体大小
    var textSize: Float = 0f
        set(textSize) {
            field = textSize
        }

    // 最大进度
    private var maxValue = 100

    // 当前进度
    var progress: Int = 0
        /**
         * Synchronized so that the timer thread's increments and the UI thread's reads do not
         * interleave.
         */
        @Synchronized get
        @Synchronized set(progress) {
            var progress = progress
            // Negative values are rejected, and values above max are clamped to max.
            if (progress < 0) {
                throw IllegalArgumentException(StringDecoder.decode("", ""))
            }
            if (progress > this.max) {
                progress = this.max
            }
            if (progress <= this.max) {
                field = progress
                postInvalidate()
            }

        }
    // 是否显示中间的进度
    val textIsDisplayable: Boolean

    // 进度的风格，实心或者空心
    val style: Int

    var progressLayoutListener: ProgressLayoutListener? = null

    /**
     * Any attribute that is absent falls back to the default given here, for example a red ring, a
     * green arc, 15 text size and a width of 5.
     */
    init {
        val theme = StringDecoder.decode("", "")
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar)

        //获取自定义属性和默认值
        circeColor = typedArray.getColor(R.styleable.RoundProgressBar_circleColor, Color.RED)
        circleProgressColor = typedArray.getColor(
            R.styleable.RoundProgressBar_circleProgressColor,
            Color.GREEN
        )
        textColor = typedArray.getColor(R.styleable.RoundProgressBar_showText, Color.GREEN)
        textSize = typedArray.getDimension(R.styleable.RoundProgressBar_showTextSize, 15f)
        textFont = typedArray.getResourceId(R.styleable.RoundProgressBar_textFont, 0)
        roundWidth = typedArray.getDimension(R.styleable.RoundProgressBar_circleStrokeWidth, 5f)
        // Written straight to the field, so this bypasses the ×20 of the max setter. An XML value
        // of 100 means 100 ticks.
        maxValue = typedArray.getInteger(R.styleable.RoundProgressBar_max, 100)
        textIsDisplayable = typedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true)
        style = typedArray.getInt(R.styleable.RoundProgressBar_progressStyle, 0)
        typedArray.recycle()
    }

    /**
     * Runs on the timer thread. It posts the finish runnable once progress reaches max, and
     * otherwise redraws, increments and posts an update.
     */
    inner class ProgressTask: TimerTask() {
        override fun run() {
            if (running) {
                if (progress == max) {
                    Handler(Looper.getMainLooper()).post(ProgressFinishRunnable(this@MyRoundProgressBar, 1))
                    stop()
                } else {
                    postInvalidate()
                    // progress++ goes through the setter, so the value stays clamped and a redraw
                    // is posted.
                    progress++
                    Handler(Looper.getMainLooper()).post(ProgressUpdateRunnable(this@MyRoundProgressBar, 0))
                }
            }
        }
    }

    fun start() {
        running = true
        // Cancels any earlier timer and replaces it, so repeated start() calls do not stack tick
        // tasks.
        timer = timer?.run {
            cancel()
            Timer()
        } ?: Timer()
        // Ticks immediately and then every 50 ms, which is 20 ticks per second.
        timer!!.schedule(ProgressTask(), 0, 50)
    }

    fun stop() {
        running = false
        timer?.cancel()
        postInvalidate()
    }

    /**
     * 获取最大进度.需要同步
     */
    @get:Synchronized
    @set:Synchronized
    var max: Int
        get() = maxValue
        set(max) {
            if (max < 0) {
                throw IllegalArgumentException(StringDecoder.decode("", ""))
            }
            // Stores the value times 20, so with 50 ms ticks, setting 5 gives 100 ticks, about 5
            // seconds of run time.
            this.maxValue = max * 20
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

//         画最外层的大圆环
        val centre = width / 2 //获取圆心的x坐标
        // The radius is pulled in by half the stroke, so the stroke stays inside the view. For
        // example, width 100 and stroke 10 give a centre of 50 and a radius of 45. The centre is
        // used for y as well, which assumes a square view.
        val radius = (centre - roundWidth / 2).toInt() //圆环的半径

        paint.color = circeColor //设置圆环的颜色
        paint.style = Paint.Style.STROKE //设置空心
        paint.strokeWidth = roundWidth //设置圆环的宽度
        paint.isAntiAlias = true  //消除锯齿
        canvas.drawCircle(
            centre.toFloat(),
            centre.toFloat(),
            radius.toFloat(),
            paint
        ) //画出圆环

        //画进度百分比
        paint.apply {
            color = circleProgressColor //设置进度的颜色
            strokeCap = Paint.Cap.ROUND //用于定义的圆环的形状，此处为圆形
        }

        // STROKE draws an open arc along the ring, and FILL draws a pie wedge over the whole
        // square.
        if (style == STROKE) {
            val oval = RectF(
                (centre - radius).toFloat(),
                (centre - radius).toFloat(),
                (centre + radius).toFloat(),
                (centre + radius).toFloat()
            )  //用于定义的圆弧的形状和大小的界限

            paint.strokeWidth = roundWidth  //设置圆环的宽度
            paint.style = Paint.Style.STROKE //设置空心

            // The arc starts at the top (-90°) and runs clockwise. The sweep uses integer maths,
            // so progress 25 with max 100 gives 90°.
            canvas.drawArc(
                oval,
                -90f,
                (progress * 360 / max).toFloat(),
                false,
                paint
            )  //根据进度画圆弧
        } else if (style == FILL) {
            // The wedge spans the full 0 to 2×centre square, so it covers the ring as well.
            val oval = RectF(
                0f,
                0f,
                (centre + centre).toFloat(),
                (centre + centre).toFloat()
            )  //用于定义的圆弧的形状和大小的界限

            paint.style = Paint.Style.FILL //设置实心
            paint.strokeWidth = roundWidth  //设置圆环的宽度
            // Nothing is drawn at 0, so an empty FILL bar shows only the ring.
            if (progress != 0) {
                canvas.drawArc(
                    oval,
                    -90f,
                    (progress * 360 / max).toFloat(),
                    true,
                    paint
                )  //根据进度画圆弧
            }
        }

        // 画中间的百分比
        if (textIsDisplayable) {
            paint.apply {
                style = Paint.Style.FILL //设置实心
                strokeWidth = 0F //设置空心的边框宽度
                color = textColor //进度对应文字的字体颜色
                // The qualified name is needed, because inside apply, textSize refers to the
                // paint's own property.
                textSize = this@MyRoundProgressBar.textSize //设置字体大小
            }

            var typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)

            // A textFont of 0 means no font attribute was given, so the default sans-serif face
            // stays.
            if (textFont != 0) {
                typeface = FontUtil.getFont(textFont, context)
            }
            paint.typeface = typeface //设置字体
            // The percent is truncated. For example, 33 out of 200 gives 16.
            val percent = (progress.toFloat() / max.toFloat() * 100).toInt() //设置廷度转为百分比
            val percentWidth = paint.measureText("$percent%")  //测量字符串的宽度

            // Centered horizontally by the measured width, with the baseline lowered by 2/5 of the
            // text size so the digits sit near the middle.
            canvas.drawText(
                TextUtil.concat(percent, "%"),
                centre - percentWidth / 2,
                centre + this.textSize * 2 / 5,
                paint
            ) //画出进度百分比
        }
    }

    companion object {

        //圆环的样式（FILL：实心，STROKE：空心）
        const val STROKE = 0
        /**
         * These values match the progressStyle attribute read in init. Any other value draws only
         * the ring and the text.
         */
        const val FILL = 1
    }


}
