package ranges

/** One day as the first and last millisecond of it. */
class DayRange(@JvmField val start: Long, @JvmField val end: Long)
