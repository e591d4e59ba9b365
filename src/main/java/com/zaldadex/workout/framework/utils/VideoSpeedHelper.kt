/*
 * Reads per-video playback speeds from a Gson-backed preference and maps them to display labels.
 * The companion's init copies VideoSpeedSp.speedData into cacheSpeedData once, the first time the
 * companion is used. Every later lookup reads only that cache, so a newer stored value is not seen
 * unless cacheSpeedData is reassigned.
 */
package com.zaldadex.workout.framework.utils

import prefs.BasePrefs

import app.params.decodeString

import app.prefs.GsonPreference

import androidx.annotation.Keep

import com.zaldadex.workout.framework.model.VideoSpeedData
import com.google.gson.reflect.TypeToken

@Keep
class VideoSpeedHelper {
    companion object {
        @JvmField
        var cacheSpeedData: VideoSpeedData?

        init {
            cacheSpeedData = VideoSpeedSp.speedData
        }

        /**
         * A missing cache, map or entry all fall back to 1f.
         */
        fun getSpeedById(id: Int): Float {
            val itemData = cacheSpeedData?.speedMap?.get(id)
            return itemData?.speed ?: 1f
        }

        /** The same as [getSpeedById] (the name the older workout pages use). */
        @JvmStatic
        fun getSpeed(id: Int): Float = getSpeedById(id)

        /** The same as [getSpeedLabel] (the name the older exercise page uses). */
        @JvmStatic
        fun getSpeedText(speedId: Int?): String = getSpeedLabel(speedId)

        /**
         * A null id, a speed of exactly 1f, and any other speed each return a separate decoded
         * label; an unknown id counts as 1f.
         */
        fun getSpeedLabel(speedId: Int?): String {
            if (speedId == null) return decodeString("", "")

            val speed = getSpeedById(speedId)
            if (speed == 1f) return decodeString("", "")

            return decodeString("", "")
        }
    }

    object VideoSpeedSp: BasePrefs(0) {
        override val prefKey: String = decodeString("", "")

        /**
         * Persists VideoSpeedData as JSON under a key taken from an app string resource.
         */
        var speedData by GsonPreference<VideoSpeedData>(
            object : TypeToken<VideoSpeedData>(){}.type,
            contextProvider.getApplication()?.getString(2131952716),
            false,
            false
        )
    }
}
