/*
 * Mutable holder for an ordered list of Long values, kept by @Keep.
 */
package com.zaldadex.workout.framework.data

import androidx.annotation.Keep

@Keep
class DelegateWorkoutCardOrderConfig {
    var orderList: MutableList<Long> = ArrayList()
}
