package tts

// Switches read by the speech screens.
object TtsFlags {

    /** Ads may show on the speech screens (off for premium users). */
    @JvmStatic
    var showAds: Boolean = true
}
