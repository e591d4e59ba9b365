/*
 * Decides whether a point falls inside a clip shape. Rectangles use a half-open bounds test. Round
 * rectangles use the same bounds plus per-corner ellipse tests, and fall back to a real path when
 * their corner radii overlap. Paths are combined with a tiny square around the point. Every path
 * taken from PathPool is released after use.
 */
package app.geometry

import android.graphics.Path
import android.graphics.RectF
import app.paging.PathPool
import app.paging.PathLike
import app.paging.ClipShape
import app.paging.ClipShape.PathShape
import app.paging.ClipShape.RectShape
import app.paging.ClipShape.RoundRectShape
import app.ui3.CornerRadius

object HitTester {

    fun hitTest(shape: ClipShape, x: Float, y: Float): Boolean {
        return when (shape) {
            is RectShape -> {
                val rect = shape.a
                // Left and top edges count as inside, right and bottom do not; for example, x
                // equal to rect.right misses.
                x >= rect.left && x < rect.right &&
                y >= rect.top && y < rect.bottom
            }
            is RoundRectShape -> {
                val rr = shape.a
                // The same half-open bounds rule is applied before any corner is examined.
                if (x < rr.left || x >= rr.right || y < rr.top || y >= rr.bottom) {
                    return false
                }
                
                val tl = rr.topLeft
                val tr = rr.topRight
                val br = rr.bottomRight
                val bl = rr.bottomLeft
                
                // Each corner is a Long; CornerRadius.x and CornerRadius.y give its horizontal and
                // vertical radius.
                val tlX = CornerRadius.x(tl)
                val trX = CornerRadius.x(tr)
                val brX = CornerRadius.x(br)
                val blX = CornerRadius.x(bl)
                
                val tlY = CornerRadius.y(tl)
                val trY = CornerRadius.y(tr)
                val brY = CornerRadius.y(br)
                val blY = CornerRadius.y(bl)
                
                val rectWidth = rr.width()
                val rectHeight = rr.height()
                
                // Corners that do not fit the rectangle are tested against the real path
                if (!(trX + tlX <= rectWidth) || !(brX + blX <= rectWidth) ||
                    !(blY + tlY <= rectHeight) || !(brY + trY <= rectHeight)) {
                    // Releasing in finally returns the path to the pool even though the return
                    // leaves early.
                    val path = PathPool.obtain()
                    try {
                        path.addRoundRect(rr)
                        return hitPath(path, x, y)
                    } finally {
                        path.release()
                    }
                }
                
                // Each corner gets its own ellipse center. For example, with left 0, top 0 and a
                // top-left radius of 10×6, that center is (10, 6).
                val innerLeft = rr.left + tlX
                val innerTop = rr.top + tlY
                val innerRight = rr.right - trX
                val innerTopEdge = rr.top + trY
                val innerRightBottom = rr.right - brX
                val innerBottomEdge = rr.bottom - brY
                val innerBottomLeft = rr.bottom - blY
                val innerLeftEdge = rr.left + blX
                
                // A corner's ellipse is tested only when the point lies beyond both of that
                // corner's inner lines. Everything else lies in the straight-edged cross and is
                // inside.
                when {
                    x < innerLeft && y < innerTop -> {
                        isInsideEllipse(x, y, tl, innerLeft, innerTop)
                    }
                    // The strict comparisons mean a point exactly on an inner line counts as
                    // inside without an ellipse test.
                    x < innerLeftEdge && y > innerBottomLeft -> {
                        isInsideEllipse(x, y, bl, innerLeftEdge, innerBottomLeft)
                    }
                    x > innerRight && y < innerTopEdge -> {
                        isInsideEllipse(x, y, tr, innerRight, innerTopEdge)
                    }
                    x > innerRightBottom && y > innerBottomEdge -> {
                        isInsideEllipse(x, y, br, innerRightBottom, innerBottomEdge)
                    }
                    else -> true
                }
            }
            is PathShape -> {
                hitPath(shape.a, x, y)
            }
        }
    }
    
    /**
     * Builds a square 0.01 wide centered on the point, combines it with the shape using op code 1,
     * and reports a hit when the result path is not empty.
     */
    fun hitPath(path: PathLike, x: Float, y: Float): Boolean {
        val fuzzyRadius = 0.005f
        val left = x - fuzzyRadius
        val top = y - fuzzyRadius
        val right = x + fuzzyRadius
        val bottom = y + fuzzyRadius
        
        val p = PathPool.obtain()
        // A NaN in any edge throws IllegalStateException.
        if (left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
            throw IllegalStateException("Invalid rectangle, make sure no value is NaN")
        }
        // The RectF is created on first use and then reused by the pooled path.
        if (p.rectF == null) {
            p.rectF = RectF()
        }
        val rect = p.rectF!!
        rect.set(left, top, right, bottom)
        p.path.addRect(p.rectF!!, Path.Direction.CCW)
        
        val op = PathPool.obtain()
        op.op(path, p, 1)
        
        val isEmpty = op.path.isEmpty
        
        op.release()
        p.release()
        
        return !isEmpty
    }
    
    /**
     * Tests (dx/ex)² + (dy/ey)² ≤ 1 with the boundary inclusive. For example, radii 10×6 at offset
     * (6, 3) give 0.36 + 0.25 = 0.61, which is inside. A zero radius never reaches here, because
     * the bounds check already rules such points out.
     */
    fun isInsideEllipse(x: Float, y: Float, radius: Long, cx: Float, cy: Float): Boolean {
        val dx = x - cx
        val dy = y - cy
        val ex = CornerRadius.x(radius)
        val ey = CornerRadius.y(radius)
        
        return (dx * dx) / (ex * ex) + (dy * dy) / (ey * ey) <= 1f
    }
}
