/*
 * Draws an image card whose height is tied to its width. When cover holds a drawable resource id,
 * it paints that bitmap over the bottom-right corner on top of the normal image.
 */
package ralrerio.dumbbellapp.homeworkout.view

import app.dispatch.MultiSupplier
import app.params.decodeString
import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class WorkoutCardImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val lazyPaint: Lazy<Paint> = lazy(MultiSupplier(1) as () -> Paint)

    /**
     * A negative value means no cover; each assignment redraws through postInvalidate.
     */
    var cover: Int = -1
        set(value) {
            field = value
            postInvalidate()
        }

    val paint: Paint
        get() = lazyPaint.value

    init {
        decodeString("", "")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cover < 0) {
            return
        }
        // Cover sits in the bottom-right corner, 3/4 of the view high, with a 750:600 ratio
        ContextCompat.getDrawable(context, cover)?.also {
            // The cast throws ClassCastException if the resource is not a BitmapDrawable. Example:
            // a 400-pixel-high view gives h = 300 and a 375 by 300 box.
            var bitmap = (it as BitmapDrawable).bitmap
            var h = measuredHeight * 0.75f
            canvas.drawBitmap(bitmap, null,
                RectF(measuredWidth - h / 600.0f * 750, (measuredHeight.toFloat()) - h, measuredWidth.toFloat(), measuredHeight.toFloat()), paint)
        }
    }

    /**
     * super.onMeasure must run first, since its measuredWidth is the base: 200 wide gives 200 /
     * 166 * 290 = 349.4, truncated to 349.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height follows the width at a fixed 166:290 ratio
        setMeasuredDimension(measuredWidth, ((measuredWidth / 166.0f) * 290).toInt())
    }
}
