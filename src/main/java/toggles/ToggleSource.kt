package toggles

/** A switch that tells its [Listener] when it is turned on or off. */
interface ToggleSource {
    fun interface Listener {
        fun onToggle(enabled: Boolean)
    }
}
