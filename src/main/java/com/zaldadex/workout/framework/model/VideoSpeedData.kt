/*
 * Holds video speed entries keyed by Int id, starting as an empty insertion-ordered LinkedHashMap;
 * toString renders the map after a decoded prefix.
 */
package com.zaldadex.workout.framework.model

import text.CipherUtils

import app.params.decodeString

import androidx.annotation.Keep

import java.util.LinkedHashMap

@Keep
data class VideoSpeedData(
    var speedMap: Map<Int, VideoSpeedItemData> = LinkedHashMap()
) {
    override fun toString(): String {
        return CipherUtils.finish(StringBuilder().append(decodeString("", "")).append(speedMap), "", "")
    }
}
