package com.zaldadex.workout.framework.feature.me

import callbacks.ControllerTask
import cards.ItemHost
import app.fit.FitManager
import tasks.LazyFactory
import app.settings.PromoDialog

class SettingsController(val itemHost: ItemHost, fitManager: FitManager) {

    init {
        LazyFactory.create(ControllerTask(this, 6))
    }

    companion object {

        var sharedHelper: PromoDialog? = null
    }
}
