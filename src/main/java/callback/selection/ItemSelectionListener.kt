package callback.selection

/** Told when the selection or order of a list's items has changed. */
interface ItemSelectionListener {
    fun onItemSelectListener()
}
