/*
 * Adds vertical gaps around RecyclerView items. The first item gets firstItemTop above it, every
 * later item gets itemSpacing above it, and the last item also gets itemSpacing below it. Both
 * values are taken as dp and converted to pixels with the activity's display metrics each time the
 * offsets are computed.
 */
package app.support

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.ui.activity.AdjustPreviewActivity

internal class AdjustSpacingDecoration(
    val firstItemTop: Int,
    val itemSpacing: Int,
    val activity: AdjustPreviewActivity
) : RecyclerView.ItemDecoration() {

    init {
        // decoded at construction; the value is not kept
        "".decodeString("")
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter attached there is no count to find the last item, so no offset is set.
        val itemCount = parent.adapter?.itemCount ?: return

        // A view that is being removed or is not yet bound has no adapter position, so it keeps
        // zero offsets.
        if (position == RecyclerView.NO_POSITION) return

        var top =
            if (position == 0) {
                firstItemTop
            } else {
                itemSpacing
            }
        // Converts dp to pixels and truncates the result; for example, 16 dp at density 2.0 gives
        // 32 px. A one-item list gets firstItemTop above its item and itemSpacing below it.
        outRect.top = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            top.toFloat(),
            activity.resources.displayMetrics
        ).toInt()

        // 最后一个间距
        if (position == itemCount - 1) {
            top = itemSpacing
            outRect.bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                top.toFloat(),
                activity.resources.displayMetrics
            ).toInt()
        }
    }
}
