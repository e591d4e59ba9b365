package com.zaldadex.workout.framework.exp.base

import exp.ExpGroup
import androidx.annotation.Keep

//////////////////////////////////////////////////////////////////
//// 实验基础类
//////////////////////////////////////////////////////////////////
@Keep
abstract class BaseExpConfig(
    val expVersion: String, // 实验版本
    val expKey: String = "exp_${expVersion}", // 实验的key值
    val groups: List<ExpGroup>, // 实验分组
    val defaultDebugGroup: String = "", // 默认用于测试的测试组
    val description: String = "" // 该实验配置的描述
) {
    /**
     * 是否为实验的目标用户
     */
    abstract fun isTargetUser(): Boolean
}
