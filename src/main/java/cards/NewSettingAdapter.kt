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
 * The daily cards in their order, each with an on/off switch (cards above 3 only), to be dragged
 * into a new order. Position 0 is the "shown cards" header, so the card at position p is
 * dataList[p - 1]; [dividerPosition] is the position of the first switched-off card, which carries
 * the "hidden cards" header. Cards can be dragged only among the switched-on ones.
 * [mode] is the list's display mode as the screen gives it (0: the daily settings screen).
 */
class NewSettingAdapter(val mode: Int) : RecyclerView.Adapter<NewSettingAdapter.CardHolder>(),
    DraggableItemAdapter<NewSettingAdapter.CardHolder> {

    var dataList: MutableList<Int> = ArrayList()
    var statusMap: MutableMap<Int, Boolean> = HashMap()
    var listener: ItemSelectionListener? = null
    var dividerPosition: Int = 0

    /** Told whenever the order or a card's switch changed. */
    interface ItemSelectionListener {
        fun updateSaveBar()
    }

    override fun getItemCount(): Int = dataList.size + 1

    override fun getItemId(position: Int): Long = if (position == 0) -1L else dataList[position - 1].toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_daily_card_setting, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        if (position == 0) {
            holder.enableHeader.visibility = View.VISIBLE
            holder.disableHeader.visibility = View.GONE
            holder.itemLayout.visibility = View.GONE
            return
        }
        val cardId = dataList[position - 1]
        holder.enableHeader.visibility = View.GONE
        holder.disableHeader.visibility = if (position == dividerPosition) View.VISIBLE else View.GONE
        holder.itemLayout.visibility = View.VISIBLE
        holder.toTop.visibility = if (position >= dividerPosition || position == 1) View.GONE else View.VISIBLE
        holder.toTop.setOnClickListener { moveToTop(holder.bindingAdapterPosition) }
        holder.cardIcon.setImageResource(DailyCardConfig.getIconRes(cardId))
        holder.cardName.setText(DailyCardConfig.getTitleRes(cardId))
        holder.cardSwitch.setOnCheckedChangeListener(null)
        if (cardId > 3) {
            val checked = statusMap[cardId] ?: true
            holder.cardSwitch.visibility = View.VISIBLE
            holder.cardSwitch.isChecked = checked
            holder.dragHandle.visibility = if (checked) View.VISIBLE else View.GONE
            holder.cardSwitch.setOnCheckedChangeListener { _, isChecked -> setCardEnabled(cardId, isChecked) }
        } else {
            holder.cardSwitch.visibility = View.GONE
            holder.dragHandle.visibility = View.VISIBLE
        }
    }

    /** Switches a card on or off: a card switched on moves to the top, an off card to the end. */
    fun setCardEnabled(cardId: Int, enabled: Boolean) {
        statusMap[cardId] = enabled
        val from = dataList.indexOf(cardId)
        if (from >= 0) {
            dataList.removeAt(from)
            if (enabled) {
                dataList.add(0, cardId)
            } else {
                dataList.add(cardId)
            }
        }
        updateDivider()
        notifyDataSetChanged()
        listener?.updateSaveBar()
    }

    /** Moves the card at the adapter position to the top of the list. */
    fun moveToTop(position: Int) {
        if (position <= 1 || position > dataList.size) return
        dataList.add(0, dataList.removeAt(position - 1))
        notifyDataSetChanged()
        listener?.updateSaveBar()
    }

    private fun updateDivider() {
        val index = dataList.indexOfFirst { statusMap[it] == false }
        dividerPosition = if (index >= 0) index + 1 else dataList.size + 1
    }

    override fun onCheckCanStartDrag(holder: CardHolder, position: Int, x: Int, y: Int): Boolean {
        if (position == 0) return false
        val handle = holder.dragHandle
        if (handle.visibility != View.VISIBLE) return false
        val tx = (handle.translationX + 0.5f).toInt()
        val ty = (handle.translationY + 0.5f).toInt()
        return x >= handle.left + tx && x <= handle.right + tx && y >= handle.top + ty && y <= handle.bottom + ty
    }

    override fun onGetItemDraggableRange(holder: CardHolder, position: Int): ItemDraggableRange {
        val end = if (dividerPosition - 1 < 1) dataList.size else minOf(dividerPosition - 1, dataList.size)
        return ItemDraggableRange(1, end)
    }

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
