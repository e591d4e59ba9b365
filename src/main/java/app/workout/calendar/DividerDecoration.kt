/*
 * Draws a divider drawable over a RecyclerView beneath each attached child except the last,
 * spanning the parent's width inside its padding and inset further by a dimension on both sides.
 */
package app.workout.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The drawable and the inset are read once at construction; if the drawable is missing,
     * nothing is drawn.
     */
    val divider: Drawable? = ContextCompat.getDrawable(context, 2131232008)

    val rightPadding = context.resources.getDimensionPixelSize(2131165652)
    val leftPadding = context.resources.getDimensionPixelSize(2131165652)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // no divider is drawn below the last child
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = (child.layoutParams as RecyclerView.LayoutParams)
            val y = child.bottom + params.bottomMargin
            // For example, a child bottom of 200 with a bottom margin of 8 and a 2 px drawable
            // gives a divider from 208 to 210.
            divider.setBounds(left + leftPadding, y, right - rightPadding, (y + divider.intrinsicHeight))
            divider.draw(c)
        }
    }
}
