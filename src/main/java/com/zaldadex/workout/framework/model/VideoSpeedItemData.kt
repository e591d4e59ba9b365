/*
 * Records one video's playback speed, which defaults to 1f, along with the time it was last
 * updated.
 */
package com.zaldadex.workout.framework.model

import text.CipherUtils
import app.errors.DefaultErrorHandler
import app.params.decodeString

import androidx.annotation.Keep

@Keep
data class VideoSpeedItemData(
    var id: Int,
    var speed: Float = 1f,
    var updateTime: Long
) {
    override fun toString(): String {
        val builder = StringBuilder()
        // The id is written first through appendInt; speed and updateTime then follow, each after
        // a decoded separator, before CipherUtils.finish builds the result.
        DefaultErrorHandler.appendInt(id, "", "", builder)
        return CipherUtils.finish(
            builder.append(decodeString("", "")).append(speed)
                .append(decodeString("", "")).append(updateTime), "", ""
        )
    }
}
