package app.timing

/** A value stamped with the time (ms) it was taken; lists of them sort by [time]. */
class TimingEntry(@JvmField val time: Long)
