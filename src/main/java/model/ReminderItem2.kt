package model

/** A reminder as the reminder list shows it: time, its text, on or off, and its week days. */
class ReminderItem2 {

    @JvmField
    var hour: Int = 0

    @JvmField
    var minute: Int = 0

    /** The time as shown, e.g. "08:30 AM". */
    var time: String = ""

    var enabled: Boolean = true

    /** Repeat flag of each week day, Sunday first. */
    var repeat: List<Boolean> = List(7) { true }

    override fun toString(): String =
        "ReminderItem2(hour=$hour, minute=$minute, time=$time, enabled=$enabled, repeat=$repeat)"
}
