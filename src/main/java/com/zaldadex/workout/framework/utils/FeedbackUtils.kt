package com.zaldadex.workout.framework.utils

import androidx.lifecycle.LiveData

/** Tells the settings screen once that a feedback was sent, so it can thank the user. */
object FeedbackUtils {

    /** Delivers true to the first observer that becomes active after a feedback was sent. */
    @JvmStatic
    fun getFeedBackLiveData(): LiveData<Boolean> = `FeedbackUtils$getFeedBackLiveData$1`()
}
