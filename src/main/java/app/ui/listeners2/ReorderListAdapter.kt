/*
 * Lists ReorderItem rows of two view types, where a type 1 row heads a group and the type 0 rows
 * after it belong to that group, and lets type 0 rows be dragged by their icon within their own
 * group. findGroupStart walks back to the nearest header and drives both the drag range and the
 * dimmed handle on a group's first row. Moves edit items directly with no header offset and are
 * logged before and after; a finished drag rebinds every row and notifies callback.
 */
package app.ui.listeners2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder as DragViewHolder
import auth.Logger2
import reorder.ReorderItem
import app.params.decodeString
import callback.selection.ItemSelectionListener
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange as DragRange
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter

class ReorderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DraggableItemAdapter<RecyclerView.ViewHolder> {

    /**
     * Must be assigned before the adapter is attached; adapter positions index it directly.
     */
    lateinit var items: ArrayList<ReorderItem>
    @JvmField var callback: ItemSelectionListener? = null
    lateinit var context: Context

    // The drag-and-drop wrapper needs stable ids (the items' own, from getItemId)
    init {
        setHasStableIds(true)
    }

    override fun onMoveItem(i: Int, i2: Int) {
        moveItem(i, i2)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Stable ids need each item's id to be unique within items.
     */
    override fun getItemId(i: Int): Long {
        return items.get(i).id
    }

    override fun getItemViewType(i: Int): Int {
        return items.get(i).viewType
    }

    /**
     * Rebinding refreshes the positions captured by row click listeners and which handle is dimmed
     * after a move.
     */
    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
        callback?.onItemSelectListener()
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean = true

    override fun onItemDragStarted(position: Int) {
        notifyDataSetChanged()
    }

    // Dragging stays within the group the item belongs to
    override fun onGetItemDraggableRange(viewHolder: RecyclerView.ViewHolder, i: Int): DragRange {
        // Example: with view types [1,0,0,0,1,0] and i = 2, start is 1 and the scan stops before
        // index 4, so the range is 1..3.
        val start = findGroupStart(i)
        var end = i
        // end grows while the next row is not a header, so it stops at the last row of the group
        // or of the list.
        for (idx in i until items.size - 1) {
            if (items[idx + 1].viewType == 1) break
            end = idx + 1
        }
        return DragRange(start, end)
    }

    // Only rows of type 0 can be dragged, and only by their icon
    override fun onCheckCanStartDrag(viewHolder: RecyclerView.ViewHolder, position: Int, i: Int, i2: Int): Boolean {
        val itemHolder = viewHolder as ItemViewHolder
        if (itemHolder.getItemViewType() == 0) {
            // The icon's bounds are shifted by its translation, rounded to the nearest pixel,
            // before testing the touch point (i, i2).
            val baseTranslationX = (itemHolder.iconView.translationX + 0.5f).toInt()
            val baseTranslationY = (itemHolder.iconView.translationY + 0.5f).toInt()
            val left = itemHolder.iconView.left + baseTranslationX
            val right = baseTranslationX + itemHolder.iconView.right
            val top = itemHolder.iconView.top + baseTranslationY
            val bottom = baseTranslationY + itemHolder.iconView.bottom
            return i >= left && i <= right && i2 >= top && i2 <= bottom
        }
        return false
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val itemHolder = viewHolder as ItemViewHolder
        val item = items[i]
        val viewType = item.viewType
        val title = item.title
        when (viewType) {
            0 -> {
                itemHolder.titleView.setText(title)
                // The listener captures position i, which stays correct only until the next
                // rebind.
                itemHolder.itemView.setOnClickListener(RemoveItemClickListener(this, i))
                val groupStart = findGroupStart(i)
                val dragHandle = itemHolder.dragHandle
                // The first row of each group gets a half-transparent handle.
                if (i == groupStart) dragHandle.setAlpha(0.5f) else dragHandle.setAlpha(1.0f)
            }
            1 -> {
                itemHolder.titleView.setText(title)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        var itemView = View(viewGroup.context)
        context = viewGroup.context
        // Only types 0 and 1 get an inflated layout; any other type keeps the bare View created
        // above.
        when (i) {
            0 -> {
                itemView = inflater.inflate(2131558946, viewGroup, false)
            }
            1 -> {
                itemView = inflater.inflate(2131558953, viewGroup, false)
            }
        }
        return ItemViewHolder(itemView)
    }

    // Position of the first row of the group that contains position i
    fun findGroupStart(i: Int): Int {
        var idx = i
        // Stops at index 0 when no header comes before i, so rows ahead of the first header form a
        // group starting at 0; with types [1,0,0] and i = 2 it returns 1.
        while (idx > 0 && items[idx - 1].viewType != 1) idx--
        return idx
    }

    /**
     * Logs every id before and after, removing at i and inserting at i2; equal positions return
     * early and an out-of-range index is caught and printed.
     */
    fun moveItem(i: Int, i2: Int) {
        var list: ArrayList<ReorderItem> = items
        if (i == i2) return
        try {
            val it1 = list.iterator()
            var str = ""
            while (it1.hasNext()) {
                str += it1.next().id
                str += decodeString("", "")
            }
            Logger2.log(decodeString("", "") + str)
            val obj = list.removeAt(i)
            list.add(i2, obj)
            var str2 = ""
            for (arg in list) {
                str2 += arg.id
                str2 += decodeString("", "")
            }
            Logger2.log(decodeString("", "") + str2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the title, icon and drag handle views once per created row.
     */
    class ItemViewHolder(view: View) : DragViewHolder(view) {
        val titleView: TextView
        val iconView: ImageView
        val dragHandle: ImageView

        init {
            run { decodeString("", "") }
            titleView = view.findViewById(2131364116)
            iconView = view.findViewById(2131363052)
            dragHandle = view.findViewById(2131363021)
        }
    }
}
