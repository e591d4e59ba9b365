package cards

import android.app.dly.model.DailyCardConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import ralrerio.dumbbellapp.homeworkout.R

/**
 * The daily cards in their order, to be dragged into a new order (no on/off switches). Position 0
 * is the header, so the card at position p is dataList[p - 1].
 * [mode] is the list's display mode as the screen gives it (0: the daily settings screen).
 */
class DailySettingAdapter(val mode: Int) : RecyclerView.Adapter<DailySettingAdapter.CardHolder>(),
    DraggableItemAdapter<DailySettingAdapter.CardHolder> {

    var dataList: MutableList<Int> = ArrayList()
    var listener: ItemSelectionListener? = null

    /** Told whenever the order changed. */
    interface ItemSelectionListener {
        fun updateSaveBar()
    }

    override fun getItemCount(): Int = dataList.size + 1

    override fun getItemId(position: Int): Long = if (position == 0) -1L else dataList[position - 1].toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_daily_card_setting, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        holder.disableHeader.visibility = View.GONE
        holder.cardSwitch.visibility = View.GONE
        if (position == 0) {
            holder.enableHeader.visibility = View.VISIBLE
            holder.itemLayout.visibility = View.GONE
            return
        }
        val cardId = dataList[position - 1]
        holder.enableHeader.visibility = View.GONE
        holder.itemLayout.visibility = View.VISIBLE
        holder.toTop.visibility = if (position == 1) View.GONE else View.VISIBLE
        holder.toTop.setOnClickListener { moveToTop(holder.bindingAdapterPosition) }
        holder.cardIcon.setImageResource(DailyCardConfig.getIconRes(cardId))
        holder.cardName.setText(DailyCardConfig.getTitleRes(cardId))
        holder.dragHandle.visibility = View.VISIBLE
    }

    /** Moves the card at the adapter position to the top of the list. */
    fun moveToTop(position: Int) {
        if (position <= 1 || position > dataList.size) return
        dataList.add(0, dataList.removeAt(position - 1))
        notifyDataSetChanged()
        listener?.updateSaveBar()
    }

    override fun onCheckCanStartDrag(holder: CardHolder, position: Int, x: Int, y: Int): Boolean {
        if (position == 0) return false
        val handle = holder.dragHandle
        val tx = (handle.translationX + 0.5f).toInt()
        val ty = (handle.translationY + 0.5f).toInt()
        return x >= handle.left + tx && x <= handle.right + tx && y >= handle.top + ty && y <= handle.bottom + ty
    }

    override fun onGetItemDraggableRange(holder: CardHolder, position: Int): ItemDraggableRange =
        ItemDraggableRange(1, dataList.size)

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return
        dataList.add(toPosition - 1, dataList.removeAt(fromPosition - 1))
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean = dropPosition >= 1

    override fun onItemDragStarted(position: Int) {
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
        listener?.updateSaveBar()
    }

    class CardHolder(view: View) : AbstractDraggableItemViewHolder(view) {
        val cardIcon: ImageView = view.findViewById(R.id.ivCardIcon)
        val cardName: TextView = view.findViewById(R.id.tvCardName)
        val dragHandle: ImageView = view.findViewById(R.id.ivDrag)
        val cardSwitch: SwitchCompat = view.findViewById(R.id.switchCard)
        val enableHeader: TextView = view.findViewById(R.id.tvEnableHeader)
        val disableHeader: TextView = view.findViewById(R.id.tvDisableHeader)
        val itemLayout: LinearLayout = view.findViewById(R.id.llItem)
        val toTop: ImageView = view.findViewById(R.id.ivToTop)
    }
}
