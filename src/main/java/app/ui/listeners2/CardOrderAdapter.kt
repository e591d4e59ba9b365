/*
 * Shows a header row followed by one row per card type in order, and lets the user reorder cards
 * by dragging from a row's check icon and, in select mode, switch cards on and off. Adapter
 * position p maps to order[p - 1], so every lookup and move subtracts one for the header.
 * selectedIndex marks the row drawn with the hint and a tap area wired to its toggle, and it also
 * caps how far other rows can be dragged. ToggleCheckListener edits order, checkedStates and
 * selectedIndex directly, and both it and a finished drag rebind every row and report through
 * callback.
 */
package app.ui.listeners2

import android.app.dly.model.DailyCardConfig
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ClickAction2
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder as DragViewHolder
import app.locale.LocaleConfig
import app.params.decodeString
import app.locale.LocaleCodes as GenderSettings
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange as DragRange
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter

class CardOrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DraggableItemAdapter<RecyclerView.ViewHolder> {

    /**
     * Card type ids in display order; it must be assigned before the adapter is attached, since
     * counting and binding read it and an unset lateinit throws.
     */
    lateinit var order: MutableList<Int>
    /**
     * Checked flag per card type; binding in select mode needs an entry for every shown type above
     * 3, otherwise the !! throws.
     */
    lateinit var checkedStates: HashMap<Int, Boolean>
    /**
     * When true, card types above 3 show a toggle bound to checkedStates.
     */
    var selectMode: Boolean = false
    @JvmField var callback: OnChangedCallback? = null
    lateinit var context: Context
    /**
     * Adapter row of the selected card, header included; 0 means none, which lets drags reach the
     * last card.
     */
    var selectedIndex: Int = 0

    /**
     * Called by the drag library while a row moves, with adapter positions that include the
     * header.
     */
    override fun onMoveItem(i: Int, i2: Int) {
        moveCard(i, i2)
    }

    // Row 0 is the header
    override fun getItemCount(): Int {
        return order.size + 1
    }

    /**
     * The header gets id -1 and each card its type id, so ids stay distinct as long as order holds
     * no duplicate types.
     */
    override fun getItemId(i: Int): Long {
        return if (i == 0) -1L else order.get(i - 1).toLong()
    }

    /**
     * Rebinding every row refreshes the positions captured by the click listeners and the dimmed
     * lock icon on row 1, which are stale after a move; the callback then reports the new order.
     */
    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
        callback?.onChanged()
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean = true

    override fun onItemDragStarted(position: Int) {
        notifyDataSetChanged()
    }

    // Cards can be dragged from row 1 up to the row before the selected one, or to the last card
    override fun onGetItemDraggableRange(viewHolder: RecyclerView.ViewHolder, i: Int): DragRange {
        // Example: with five cards and selectedIndex 3 the range is rows 1..2; with selectedIndex
        // 0, end becomes order.size and the range is 1..5.
        val selected = selectedIndex
        val selectedIdx = selected - 1
        val end = if (selected - 1 < 0) order.size else selectedIdx
        return DragRange(1, end)
    }

    override fun onCheckCanStartDrag(viewHolder: RecyclerView.ViewHolder, position: Int, i: Int, i2: Int): Boolean {
        val cardViewHolder = viewHolder as CardViewHolder
        // The icon's bounds are shifted by its translation, rounded by adding 0.5 and truncating
        // (2.6 becomes 3), so the hit area follows the icon while it moves; i and i2 are the touch
        // coordinates tested against them.
        val baseTranslationX = (cardViewHolder.checkIcon.translationX + 0.5f).toInt()
        val baseTranslationY = (cardViewHolder.checkIcon.translationY + 0.5f).toInt()
        val left = cardViewHolder.checkIcon.left + baseTranslationX
        val right = baseTranslationX + cardViewHolder.checkIcon.right
        val top = cardViewHolder.checkIcon.top + baseTranslationY
        val bottom = baseTranslationY + cardViewHolder.checkIcon.bottom
        return i in left..right && i2 in top..bottom
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val cardViewHolder = viewHolder as CardViewHolder
        val hintLabel = cardViewHolder.hintLabel
        val headerLabel = cardViewHolder.headerLabel
        val lockIcon = cardViewHolder.lockIcon
        val actionArea = cardViewHolder.actionArea

        if (i == 0) {
            headerLabel.visibility = View.VISIBLE
            hintLabel.visibility = View.GONE
            actionArea.visibility = View.GONE
            lockIcon.visibility = View.GONE
        } else {
            val type = order.get(i - 1)
            val selected = selectedIndex
            val toggle = cardViewHolder.toggle
            // The selected row shows the hint and a tap area handed its toggle; every other card
            // row shows the lock icon and a tap area bound to this row's position.
            if (i == selected) {
                headerLabel.visibility = View.GONE
                hintLabel.visibility = View.VISIBLE
                actionArea.visibility = View.VISIBLE
                lockIcon.visibility = View.GONE
                actionArea.setOnClickListener(ClickAction2(toggle, 3))
            } else {
                headerLabel.visibility = View.GONE
                hintLabel.visibility = View.GONE
                actionArea.visibility = View.VISIBLE
                lockIcon.visibility = View.VISIBLE
                // Row 1 holds the top card, so its lock icon is drawn half transparent.
                if (i == 1) lockIcon.setAlpha(0.5f) else lockIcon.setAlpha(1.0f)
                actionArea.setOnClickListener(TrackRemoveClickListener(this, i))
            }
            val iconResId = DailyCardConfig.getIconRes(type)
            cardViewHolder.cardIcon.setImageResource(iconResId)
            val titleResId = DailyCardConfig.getTitleRes(type)
            cardViewHolder.titleView.setText(titleResId)
            // Only card types above 3 get a toggle, and the check icon mirrors the stored flag.
            if (selectMode && type > 3) {
                toggle.visibility = View.VISIBLE
                toggle.isChecked = checkedStates.get(type)!!
                if (toggle.isChecked) cardViewHolder.checkIcon.visibility = View.VISIBLE
                else cardViewHolder.checkIcon.visibility = View.GONE
                toggle.setOnCheckedChangeListener(ToggleCheckListener(this, type))
            } else {
                toggle.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // context ends up holding the context of the last parent a row was created for.
        context = viewGroup.context
        // The first layout is used when the gender code for the current locale matches any of the
        // five alternate locale codes, the second otherwise.
        val inflated = if (GenderSettings.getGender(LocaleConfig.current) == LocaleConfig.altLocaleOne.code ||
            GenderSettings.getGender(LocaleConfig.current) == LocaleConfig.altLocaleTwo.code ||
            GenderSettings.getGender(LocaleConfig.current) == LocaleConfig.altLocaleThree.code ||
            GenderSettings.getGender(LocaleConfig.current) == LocaleConfig.altLocaleFour.code ||
            GenderSettings.getGender(LocaleConfig.current) == LocaleConfig.altLocaleFive.code) {
            inflater.inflate(2131558868, viewGroup, false)
        } else {
            inflater.inflate(2131558867, viewGroup, false)
        }
        return CardViewHolder(inflated)
    }

    // Positions include the header row, so both are shifted by one
    fun moveCard(i: Int, i2: Int) {
        var list = order
        // Equal positions mean no move; an out-of-range index throws inside the try and is only
        // printed.
        if (i == i2) return
        try {
            list.add(i2 - 1, list.removeAt(i - 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Header and card rows share this holder and layout and differ only in the visibility set
     * while binding.
     */
    class CardViewHolder(view: View) : DragViewHolder(view) {
        init {
            run { decodeString("", "") }
        }

        val cardIcon: ImageView = view.findViewById(2131362979)
        val titleView: TextView = view.findViewById(2131363860)
        val checkIcon: ImageView = view.findViewById(2131362990)
        val toggle: SwitchCompat = view.findViewById(2131363755)
        val headerLabel: TextView = view.findViewById(2131363886)
        val hintLabel: TextView = view.findViewById(2131363875)
        val actionArea: android.view.View = view.findViewById(2131363170)
        val lockIcon: android.widget.ImageView = view.findViewById(2131363021)
    }

    /**
     * Notified after a drag ends and after a toggle changes the order.
     */
    interface OnChangedCallback {
        fun onChanged()
    }
}
