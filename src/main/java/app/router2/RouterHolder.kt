/*
 * Exposes the shared router cast to WorkoutHelperRouter. The cast runs only on the first
 * workoutRouter.value read.
 */
package app.router2

import androidx.lifecycle.helper.router.WorkoutHelperRouter
import routing.BaseRouter as ReplaceSettings
import routing.Router as ReplaceSettingsHolder

/**
 * 路由管理类
 */
 object RouterHolder {
     @JvmField
     val workoutRouter = lazy{
         ReplaceSettingsHolder.instance as ReplaceSettings as WorkoutHelperRouter
    }

}
