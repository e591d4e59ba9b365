/*
 * Holds one message record; Gson reads the JSON key pushtime into pushTime, and @Keep keeps the
 * class intact through code shrinking.
 */
package com.android.utils.reminder.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FCMessage(
    val id: Int = -1,
    val status: Int = 0,
    val action: String,
    @SerializedName("pushtime")
    val pushTime: Long
)
