package player

/** Listens to playback events; [Event] is one of them (its index and time). */
interface PlayerListener {
    class Event(val index: Int, val time: Long)
}
