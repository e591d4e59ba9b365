package com.zaldadex.workout.framework.feature.me

import app.fit.FitManager
import com.zj.lib.setting.view.EventSubscriber

/**
 * What the Google Fit row of the "me" settings works with: the screen that shows the loading
 * dialog while connecting ([host]) and the Google Fit connection ([fitManager]).
 */
class GoogleFitToggleHandler(val host: EventSubscriber, val fitManager: FitManager)
