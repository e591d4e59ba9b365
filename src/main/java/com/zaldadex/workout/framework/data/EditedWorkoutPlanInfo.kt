package com.zaldadex.workout.framework.data

import androidx.annotation.Keep

/**
 * 编辑后的训练计划信息
 */
@Keep
data class EditedWorkoutPlanInfo(val key: String, val planStr: String, val udt: Long)
