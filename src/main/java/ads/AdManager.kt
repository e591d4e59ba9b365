package ads

import adloader.AdLoader

/** The ads of the workout screen: the loaders of the start and rest ads and the last request time. */
class AdManager private constructor() {

    /** Loader of the ad shown when the workout starts, null when none is loading. */
    var startAdLoader: AdLoader? = null

    /** Loader of the ad shown during rests, null when none is loading. */
    var restAdLoader: AdLoader? = null

    /** The rest ad that was loaded, null when there is none. */
    var restAd: Any? = null

    /** When an ad was last asked for (ms). */
    var lastLoadTime: Long = 0L

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
