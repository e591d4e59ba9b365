package app.ui.events

/**
 * The place in the app that asks for an ad (e.g. "I_WaterFinish", "I_DownloadWorkout"); the ad
 * loaders pass it on to the networks in the extras under "ad_position_key".
 */
class AdScreenId(@JvmField val position: String) {
    /** The same name, as the ad list parser reads it. */
    val key: String
        get() = position

    override fun toString(): String = position
}
