/*
 * Formats a reward-time text and stores the last watched reward day in Gson-backed preferences.
 * formatRewardTime picks one of two decoded labels from the flag. It writes the time, then a 0
 * through appendInt, and hands the label and builder to ConfigAdapter.appendAndFinish.
 */
package com.zaldadex.workout.framework.utils

import app.errors.DefaultErrorHandler
import app.params.decodeString

import app.media.compat.ConfigAdapter

import prefs.BasePrefs

import app.prefs.GsonPreference

import androidx.annotation.Keep

import com.zaldadex.workout.framework.data.WatchedRewardDay
import com.google.gson.reflect.TypeToken

@Keep
class WatchRewardAdHelper {
    companion object {


        fun formatRewardTime(time: Long, condition: Boolean): String {
            val label = if (condition) {
                decodeString("", "")
            } else {
                decodeString("", "")
            }

            val builder = StringBuilder()
            builder.append(time)
            // The appended value is always 0, whatever time or flag is passed.
            DefaultErrorHandler.appendInt(0, "", "", builder)
            return ConfigAdapter.appendAndFinish("", "", label, builder)
        }
    }


    object WatchRewardSp: BasePrefs(0) {
        override val prefKey: String = decodeString("", "")

        /**
         * Persists a WatchedRewardDay as JSON under a key taken from an app string resource.
         */
        var watchedRewardTime by GsonPreference<WatchedRewardDay>(
            object : TypeToken<WatchedRewardDay>(){}.type,
            contextProvider.getApplication()?.getString(2131953048),
            false,
            false
        )
    }
}
