/*
 * Pins a copy of the current section's header at the top of a RecyclerView and lets the next
 * header push it up as it scrolls in. onDrawOver finds the header at or above the top child,
 * builds or reuses a detached view holder for it, and draws that holder's view straight onto the
 * canvas. The holder is cached in stickyItem, which StickyTouchListener reads. The adapter must be
 * set before construction, because the data observer is registered only on an adapter already
 * present.
 */
package app.util2

import kotlin.Pair as Pair2
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(
    recyclerView: RecyclerView,
    val isHeader: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Pairs the header's adapter position with its bound holder, and stays null until a header is
     * first drawn.
     */
    var stickyItem: Pair2<Int, RecyclerView.ViewHolder>? = null

    init {
        recyclerView.adapter?.registerAdapterDataObserver(DataObserver(this))

        recyclerView.addOnLayoutChangeListener(StickyLayoutChangeListener(this))

        val touchListener = StickyTouchListener(this)

        recyclerView.addOnItemTouchListener(touchListener)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val child = parent.findChildViewUnder(
            parent.paddingLeft.toFloat(),
            parent.paddingTop.toFloat()
        ) ?: return

        val position = parent.getChildAdapterPosition(child)

        if (position == RecyclerView.NO_POSITION) {
            return
        }

        var position2 = RecyclerView.NO_POSITION

        // Walk back to the nearest header at or above the top child.
        parent.adapter?.let {
            // isHeader is asked about each position down to 0. With the top child at 7 and headers
            // at 0 and 5, the search stops at 5; if no header is found, nothing is drawn.
            for (i in position downTo 0) {
                if (isHeader.invoke(i) as Boolean) {
                    position2 = i
                    break
                }
            }
        }

        if (position2 == RecyclerView.NO_POSITION) {
            return
        }

        val viewType = parent.adapter?.getItemViewType(position2) ?: return

        val currentStickyItem = stickyItem

        var viewHolder: RecyclerView.ViewHolder? = null

        // The cached holder is reused only for the same position and view type. Any other header
        // gets a new holder, created and bound through the adapter and never attached to the list.
        if (currentStickyItem != null &&
            currentStickyItem.first == position2 &&
            currentStickyItem.second?.itemViewType == viewType
        ) {
            viewHolder = currentStickyItem.second
        } else {
            viewHolder = parent.adapter?.createViewHolder(parent, viewType)

            viewHolder?.let { vh ->
                parent.adapter?.onBindViewHolder(vh, position2)

                val itemView = vh.itemView

                // The detached view has no parent to inherit a direction from, so RTL is copied
                // over by hand.
                if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    itemView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                }

                // Width is fixed to the list's width less its horizontal padding, while height is
                // left unspecified so the header takes the height it asks for.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(
                    parent.width,
                    View.MeasureSpec.EXACTLY
                )

                val heightSpec = View.MeasureSpec.makeMeasureSpec(
                    parent.height,
                    View.MeasureSpec.UNSPECIFIED
                )

                val childWidthSpec = ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    parent.paddingLeft + parent.paddingRight,
                    itemView.layoutParams.width
                )

                val childHeightSpec = ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    parent.paddingTop + parent.paddingBottom,
                    itemView.layoutParams.height
                )

                itemView.measure(childWidthSpec, childHeightSpec)

                // The view is laid out at the origin, so its bottom equals its measured height,
                // and its on-screen place comes only from canvas translation.
                itemView.layout(
                    0,
                    0,
                    itemView.measuredWidth,
                    itemView.measuredHeight
                )

                stickyItem = Pair2(position2, vh)
            }
        }

        val stickyView = viewHolder?.itemView ?: return

        // With paddingTop 16 and a 48-pixel header the contact line is 64, and the first child
        // whose bounds reach 64 from above and extend below it is the one the header touches.
        val contactPoint = stickyView.bottom + parent.paddingTop

        var childInContact: View? = null

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val bounds = Rect()

            parent.getDecoratedBoundsWithMargins(child, bounds)

            if (bounds.bottom > contactPoint) {
                if (bounds.top <= contactPoint) {
                    childInContact = child
                    break
                }
            }
        }

        if (childInContact == null) {
            return
        }

        val inContactPosition =
            parent.getChildAdapterPosition(childInContact)

        // When that child is itself a header, the pinned one is drawn just above it and clipped to
        // the pinned slot. For example, a next header with its top at 40 and a height of 48 gives
        // a draw at -8, visible only from 16 to 40.
        if (isHeader.invoke(inContactPosition) as Boolean) {
            val topOffset =
                parent.paddingTop

            c.save()

            c.clipRect(
                0,
                topOffset,
                c.width,
                topOffset + stickyView.height
            )

            val translateY = (
                    childInContact.top -
                            stickyView.height
                    ).toFloat()

            c.translate(0f, translateY)

            stickyView.draw(c)

            c.restore()

            return
        }

        // Otherwise the header sits at the top padding, unclipped.
        val topMargin =
            parent.paddingTop

        c.save()

        c.translate(
            0f,
            topMargin.toFloat()
        )

        stickyView.draw(c)

        c.restore()
    }
}
