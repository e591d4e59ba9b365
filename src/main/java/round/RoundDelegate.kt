package round

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import app.attrs.AttrIds

/**
 * Rounds the corners of [view]: reads the round attributes (corner radius, half-round corner and
 * the radius of each corner) and clips the view to that outline. [update] is called after each
 * layout, as a half-round corner depends on the height.
 */
class RoundDelegate(private val view: View, attrs: AttributeSet?) {

    private val path = Path()
    private val rect = RectF()
    private val radii = FloatArray(8)

    var cornerRadius = 0F
    var halfRoundCorner = false
        set(value) {
            field = value
            view.requestLayout()
        }
    var topLeftRadius = 0F
    var topRightRadius = 0F
    var bottomLeftRadius = 0F
    var bottomRightRadius = 0F

    init {
        if (attrs != null) {
            // indexes of the attributes within the styleable array
            val ta = view.context.obtainStyledAttributes(attrs, AttrIds.attrIdsA)
            bottomLeftRadius = ta.getDimension(0, 0F)
            bottomRightRadius = ta.getDimension(1, 0F)
            halfRoundCorner = ta.getBoolean(2, false)
            cornerRadius = ta.getDimension(3, 0F)
            topLeftRadius = ta.getDimension(4, 0F)
            topRightRadius = ta.getDimension(5, 0F)
            ta.recycle()
        }
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                rect.set(0F, 0F, v.width.toFloat(), v.height.toFloat())
                if (radii.all { it == radii[0] }) {
                    outline.setRoundRect(0, 0, v.width, v.height, radii[0])
                } else {
                    path.reset()
                    path.addRoundRect(rect, radii, Path.Direction.CW)
                    outline.setPath(path)
                }
            }
        }
        view.clipToOutline = true
        updateRadii()
    }

    /** Per-corner radii win over the single corner radius when any of them is set. */
    fun updateRadii() {
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
            radii[0] = topLeftRadius
            radii[1] = topLeftRadius
            radii[2] = topRightRadius
            radii[3] = topRightRadius
            radii[4] = bottomRightRadius
            radii[5] = bottomRightRadius
            radii[6] = bottomLeftRadius
            radii[7] = bottomLeftRadius
        } else {
            radii.fill(cornerRadius)
        }
    }

    /** Recomputes the corners for the current size and redraws the outline. */
    fun update() {
        if (halfRoundCorner) {
            cornerRadius = view.height / 2F
            topLeftRadius = 0F
            topRightRadius = 0F
            bottomLeftRadius = 0F
            bottomRightRadius = 0F
        }
        updateRadii()
        view.invalidateOutline()
    }
}
