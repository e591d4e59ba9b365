/*
 * Holds a string-to-float weight map; toString appends the map after a decoded prefix, then passes
 * the builder to CipherUtils.finish.
 */
package com.zaldadex.workout.framework.model

import text.CipherUtils

import app.params.decodeString

import androidx.annotation.Keep

@Keep
data class DumbbellWeightData(
    var weightMap: Map<String, Float>
) {
    override fun toString(): String {
        return CipherUtils.finish(StringBuilder().append(decodeString("", "")).append(weightMap), "", "")
    }
}
