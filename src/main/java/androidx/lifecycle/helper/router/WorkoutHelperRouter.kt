package androidx.lifecycle.helper.router

import android.content.Context
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo

/** Screens the workout helper opens; the app's router supplies them. */
interface WorkoutHelperRouter {
    fun launchActionInfo(context: Context, workoutVo: WorkoutVo, actionListVo: ActionListVo)
}
