package ads

import adcallback.AdEventListener

/** Outcome of the start ad request: a failed request frees the loader so that a later one may run. */
class StartAdCallback(val manager: AdManager) : AdEventListener.Callback {
    override fun onAdLoaded() {}

    override fun onAdFailed(message: String) {
        synchronized(manager) {
            manager.startAdLoader = null
        }
    }
}
