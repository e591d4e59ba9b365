package app.welmefen.dialog

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow

/**
 * A list of options that pops up under an anchor view; the picked index goes to the listener and
 * the list closes.
 */
class OptionPickerDialog(
    context: Context,
    anchor: View,
    options: Array<String>,
    private val selected: Int,
    private val listener: OnOptionClickListener?
) {
    /** Receives the index of the picked option. */
    interface OnOptionClickListener {
        fun onClick(index: Int)
    }

    private val popup = ListPopupWindow(context)

    init {
        popup.anchorView = anchor
        popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, options))
        popup.isModal = true
        popup.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
            popup.dismiss()
            listener?.onClick(position)
        })
    }

    fun show() {
        popup.show()
        val list = popup.listView ?: return
        list.choiceMode = android.widget.AbsListView.CHOICE_MODE_SINGLE
        if (selected >= 0 && selected < list.count) {
            list.setItemChecked(selected, true)
            popup.setSelection(selected)
        }
    }

    fun dismiss() = popup.dismiss()
}
