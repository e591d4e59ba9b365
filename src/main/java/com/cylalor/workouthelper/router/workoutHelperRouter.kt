package com.cylalor.workouthelper.router

import android.content.Context
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.helper.router.WorkoutHelperRouter
import app.router2.RouterHolder

/**
 * The workout helper's way to the app's router: screens of the helper open other screens through
 * it. Calls without a workout or an action open nothing.
 */
object workoutHelperRouter {

    private val router: WorkoutHelperRouter
        get() = RouterHolder.workoutRouter.value

    fun launchActionInfo(context: Context, workoutVo: WorkoutVo?, actionListVo: ActionListVo?) {
        if (workoutVo == null || actionListVo == null) return
        router.launchActionInfo(context, workoutVo, actionListVo)
    }
}
