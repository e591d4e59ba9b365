package stats

/** Listens to playback statistics; [Event] is one report (its index and time). */
interface StatsListener {
    class Event(val index: Int, val time: Long)
}
