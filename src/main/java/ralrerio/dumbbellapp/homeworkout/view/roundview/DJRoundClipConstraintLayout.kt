/*
 * Clips this ConstraintLayout's drawing to a rounded rectangle the size of the canvas. The corner
 * radii come from styled attributes at construction, and updateRadii packs them into the
 * eight-value array that both clip paths read. In draw the clip wraps the whole view. In drawChild
 * each child is clipped on its own when there is no background. When halfRoundCorner is set, every
 * layout pass replaces the radii with half the height.
 */
package ralrerio.dumbbellapp.homeworkout.view.roundview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttrIds

class DJRoundClipConstraintLayout(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr, 0) {
    private val path=Path()
    private val rect= RectF()
    /**
     * Eight values in the order Path.addRoundRect reads them: an x and a y radius for top-left,
     * top-right, bottom-right and bottom-left.
     */
    private val radii=FloatArray(8)
    var cornerRadius= 0F
        private set
    var halfRoundCorner=false
        set(value) {
            field=value
            requestLayout()
        }
    var topLeftRadius=0F
        private set
    var topRightRadius=0F
        private set
    var bottomLeftRadius=0F
        private set
    var bottomRightRadius=0F
        private set


    init {
        attr?.also {
            // With a null AttributeSet every radius stays 0, so the clip is a plain rectangle.
            val ta=context.obtainStyledAttributes(it, AttrIds.attrIdsA)
            // indexes of the attributes within the styleable array
            cornerRadius=ta.getDimension(3,0F)
            halfRoundCorner=ta.getBoolean(2,false)
            topLeftRadius=ta.getDimension(4,0F)
            topRightRadius=ta.getDimension(5,0F)
            bottomLeftRadius=ta.getDimension(0,0F)
            bottomRightRadius=ta.getDimension(1,0F)
            // Must run after the reads above, because the clip paths use only radii and never the
            // individual fields.
            updateRadii()
            ta.recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        val count=canvas.save()
        path.reset()
        rect.set(0.0F,0.0F,canvas.width.toFloat(),canvas.height.toFloat())
        path.addRoundRect(rect,radii,Path.Direction.CW)
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        // Without a background the framework may skip draw and dispatch children directly, so each
        // child gets the same clip here.
        if (background!=null){
            return super.drawChild(canvas, child, drawingTime)
        }else{
            val count=canvas.save()
            path.reset()
            rect.set(0.0F,0.0F,canvas.width.toFloat(),canvas.height.toFloat())
            path.addRoundRect(rect,radii,Path.Direction.CW)
            canvas.clipPath(path)
            val result= super.drawChild(canvas, child, drawingTime)
            canvas.restoreToCount(count)
            return result
        }
    }

    fun updateRadii(){
        // Any positive corner value wins over cornerRadius: topLeft 8 with the rest 0 gives
        // 8,8,0,0,0,0,0,0.
        if (topLeftRadius>0 || topRightRadius>0 || bottomRightRadius>0 || bottomLeftRadius>0){
            radii[0]=topLeftRadius
            radii[1]=topLeftRadius
            radii[3]=topRightRadius
            radii[2]=topRightRadius
            radii[5]=bottomRightRadius
            radii[4]=bottomRightRadius
            radii[7]=bottomLeftRadius
            radii[6]=bottomLeftRadius
        }else{
            radii[0]=cornerRadius
            radii[1]=cornerRadius
            radii[2]=cornerRadius
            radii[3]=cornerRadius
            radii[4]=cornerRadius
            radii[5]=cornerRadius
            radii[6]=cornerRadius
            radii[7]=cornerRadius
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (halfRoundCorner){
            // A 48px-tall layout gets a radius of 24 at every corner. Zeroing the corner values
            // forces updateRadii into the uniform branch.
            cornerRadius=height/2.0F
            topLeftRadius=0F
            topRightRadius=0F
            bottomLeftRadius=0F
            bottomRightRadius=0F
            updateRadii()
            // Redraws with the new radii, since layout alone does not repaint the clip.
            postInvalidate()
        }
    }
}
