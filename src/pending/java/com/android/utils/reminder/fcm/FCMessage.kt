package com.android.utils.reminder.fcm

import androidx.annotation.Keep
import serialization.SerializedKey

@Keep
data class FCMessage(
    val id: Int = -1,
    val status: Int = 0,
    val action: String,
    @SerializedKey("pushtime")
    val pushTime: Long
)
