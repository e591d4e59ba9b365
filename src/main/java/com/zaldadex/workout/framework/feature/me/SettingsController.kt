/*
 * Keeps the settings host and builds an ImageLoadTask from itself at construction; the companion's
 * PromoDialog field is shared by all instances.
 */
package com.zaldadex.workout.framework.feature.me

import app.chain.ImageLoadTask
import app.exercise.ui.SettingsFragment as ItemHost
import app.fit.FitManager
import app.settings.PromoDialog

class SettingsController(val itemHost: ItemHost, fitManager: FitManager) {

    init {
        lazy(ImageLoadTask(this, 6))
    }

    companion object {

        var sharedHelper: PromoDialog? = null
    }
}
