package adcallback

/**
 * Listener handed to an ad loader: passes the outcome of one ad request on to [callback].
 * No ad network is linked in this build, so loaders report a failure at once.
 */
class AdEventListener(val callback: Callback) {

    interface Callback {
        fun onAdLoaded()

        fun onAdFailed(message: String)
    }

    fun onAdLoaded() = callback.onAdLoaded()

    fun onAdFailed(message: String) = callback.onAdFailed(message)
}
