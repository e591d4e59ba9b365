package app.instruction

/** The pick of an action in place of another, as the details dialog of the replace list reports it. */
object ActionPickDialog {
    interface OnActionPickedListener {
        /** The action [actionId] was picked, to be done [time] (seconds or times). */
        fun onActionPicked(actionId: Int, time: Int)
    }
}
