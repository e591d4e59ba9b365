package com.zaldadex.workout.waterplan.ads

import android.content.Context
import android.view.View

/**
 * The ad slot of the drink screens (reminder popup and water plan). No ad network is linked into
 * this build: nothing is ever loaded, so [ad] stays null and the screens show no ad.
 */
class DrinkAdManager private constructor() {

    /** The loaded ad view, or null when none is loaded (always, in this build). */
    var ad: View? = null
        private set

    /** The slot for the screen of [context]. */
    fun get(context: Context): DrinkAdManager = this

    companion object {
        @JvmStatic
        val instance: DrinkAdManager by lazy { DrinkAdManager() }
    }
}
