/*
 * Holds a mutable map from string keys to flags; toString passes a prefix plus the map through
 * CipherUtils.getText.
 */
package com.zaldadex.workout.framework.data

import androidx.annotation.Keep
import app.params.decodeString
import text.CipherUtils

@Keep
data class WatchedRewardDay(var map: MutableMap<String, Boolean>) {
    override fun toString(): String {
        return CipherUtils.getText(StringBuilder().append(decodeString("", "")).append(map), "", "")
    }
}
