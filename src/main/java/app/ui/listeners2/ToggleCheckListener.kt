/*
 * Applies a toggle change to a CardOrderAdapter: it stores the flag, moves the card to the front
 * when checked or the end when unchecked, recomputes selectedIndex, rebinds and reports.
 */
package app.ui.listeners2

import android.widget.CompoundButton

/**
 * position is used as a card type id, both as the checkedStates key and as the value moved within
 * order.
 */
class ToggleCheckListener(val owner: CardOrderAdapter, val position: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        button: CompoundButton, z: Boolean
    ) {
        owner.checkedStates[position] = z
        val order = owner.order
        if (z) {
            // remove here takes the card type as an element, not an index, because order holds Int
            // values.
            order.remove(position)
            order.add(0, position)
        } else {
            order.remove(position)
            order.add(position)
        }
        // Selected index is one past the first unchecked card, or 0 when every card is checked
        val it = order.iterator()
        var currentIndex = 0
        while (true) {
            if (!it.hasNext()) {
                currentIndex = -1
                break
            }
            val id = it.next().toInt()
            // A type missing from checkedStates counts as checked. Example: order [5, 7, 4] with
            // only 4 unchecked stops at 2, so selectedIndex becomes 3, the row of card 4.
            if (owner.checkedStates[id] == false) break
            currentIndex++
        }
        val newIndex = currentIndex + 1
        if (newIndex >= 0) owner.selectedIndex = newIndex
        owner.notifyDataSetChanged()
        owner.callback?.onChanged()
    }
}
