package interstitial

/** The holder of a preloaded full-screen ad; with no ads served it never holds one. */
class InterstitialCache {
    companion object {
        @JvmField
        var instance: InterstitialCache? = null
    }
}
