package com.zaldadex.workout.framework.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens store pages. */
object MarketHelper {

    /**
     * Opens the address with the app that handles it (the store app for a store page); throws
     * ActivityNotFoundException when no app can.
     */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }
}
