package app.dialogs

/**
 * A settings host whose rows report their clicks as a message: [handleMessage] acts on the row's
 * message, [refresh] shows the rows again afterwards (what a picker's row listener calls).
 */
interface ReminderDialog {
    fun handleMessage(message: String)

    fun refresh()
}
