package app.tracking

import analytics.ActivityLogger
import appcontext.AppContextHolder

/** Counts the use of a feature of the app, through the app's event log. */
class FeatureTracker private constructor() {

    fun track(feature: String) {
        ActivityLogger.log(AppContextHolder.get(), feature, "")
    }

    companion object {
        @JvmField
        val instance = FeatureTracker()
    }
}
