package ads

import adcallback.AdEventListener

/** Outcome of the rest ad request: a failed request frees the loader and leaves no rest ad. */
class RestAdCallback(val manager: AdManager) : AdEventListener.Callback {
    override fun onAdLoaded() {
        manager.onAdLoadedListener?.invoke()
    }

    override fun onAdFailed(message: String) {
        synchronized(manager) {
            manager.restAdLoader = null
            manager.restAd = null
        }
    }
}
