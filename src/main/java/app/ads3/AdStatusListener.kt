package app.ads3

/**
 * Listener of the native ad of the rest page, set as [NativeAdCache.listener]: an ad that became
 * ready ([NativeAdCache.ReadyListener.onReady]) counts as loaded ([onAdLoadSuccess]).
 */
interface AdStatusListener : NativeAdCache.ReadyListener {
    fun onAdLoadError(errorCode: Int)

    fun onAdLoadSuccess()

    override fun onReady() {
        onAdLoadSuccess()
    }
}
