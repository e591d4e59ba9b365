package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid of [spanCount] columns (rows when [orientation] is
 * horizontal): [horizontalSpacing] between columns, [verticalSpacing] between rows, and the same
 * gaps at the outer edges when [includeEdge] is set. Items that fill a whole line (headers and
 * footers) get no gaps.
 */
class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    @JvmField
    var spanCount: Int = 1

    @JvmField
    var horizontalSpacing: Int = 0

    @JvmField
    var verticalSpacing: Int = 0

    @JvmField
    var includeEdge: Boolean = false

    @JvmField
    var orientation: Int = LinearLayoutManager.VERTICAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanSize = params?.spanSize ?: 1
        if (spanCount <= 0 || spanSize >= spanCount) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val column = (params?.spanIndex ?: 0).coerceAtLeast(0)
        val across = if (orientation == LinearLayoutManager.VERTICAL) horizontalSpacing else verticalSpacing
        val along = if (orientation == LinearLayoutManager.VERTICAL) verticalSpacing else horizontalSpacing
        val start: Int
        val end: Int
        if (includeEdge) {
            start = across - column * across / spanCount
            end = (column + 1) * across / spanCount
        } else {
            start = column * across / spanCount
            end = across - (column + 1) * across / spanCount
        }
        val before = if (includeEdge) along / 2 else 0
        val after = if (includeEdge) along - along / 2 else along
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(start, before, end, after)
        } else {
            outRect.set(before, start, after, end)
        }
    }
}
