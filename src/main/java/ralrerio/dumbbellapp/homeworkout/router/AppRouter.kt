/*
 * Routes screen navigation through one object that implements IAppRouter by forwarding every call
 * to a dynamic proxy. On first access it reads AppSp.is_new_style once, picks the router interface
 * to proxy, builds the proxy around a RouterInvocationHandler, and stores it in both
 * Router.instance and proxy. Each override passes its arguments unchanged to that proxy and
 * returns its result.
 */
package ralrerio.dumbbellapp.homeworkout.router

import android.app.dly.DailySettingActivity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.helper.ui.ActionInfoActivity

import com.zaldadex.workout.instruction.ui.WorkoutInstructionActivity

import routing.BaseRouter
import routing.Router
import routing.RouterInvocationHandler

import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyCaloriesDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutDataDetailActivity

import routingannotation.Target as ActivityRoute
import routingannotation.Param

import auth.Logger2
import java.lang.reflect.Proxy

object AppRouter : IAppRouter {
    /**
     * Only logs, but calling it forces the object's one-time initialization, so the proxy is built
     * at that point rather than on the first route call.
     */
    fun init() {
        Logger2.log("router init")
    }

    /**
     * Compiled as a static field. Its value is fixed once init runs, even if AppSp.is_new_style
     * changes later.
     */
    @JvmField
    val proxy: IAppRouter

    init {
        // A value of 0 selects IAppRouter, and any other value, e.g. 1, selects IAAppRouter.
        val type: Class<*> = if (AppSp.is_new_style == 0) {
            IAppRouter::class.java
        } else {
            IAAppRouter::class.java
        }
        // Proxy.newProxyInstance accepts only interfaces, so this guard rejects any other type
        // with its own message before the proxy is built.
        if (!type.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Route calls go through a dynamic proxy that builds intents from the annotations
        val instance = Proxy.newProxyInstance(type.classLoader, arrayOf<Class<*>>(type), RouterInvocationHandler())
        Router.instance = instance
        // Both casts must succeed, so the chosen interface has to extend BaseRouter and
        // IAppRouter. Otherwise a ClassCastException escapes object initialization.
        proxy = instance as BaseRouter as IAppRouter
    }

    /**
     * Like every override below, this only delegates, so the result is whatever the proxy returns
     * for the call.
     */
    @ActivityRoute(MainActivity::class)
    override fun getMainIntent(context: Context): Intent {
        return proxy.getMainIntent(context)
    }

    @ActivityRoute(MainActivity::class)
    override fun launchMain(context: Context, @Param("main_from_page") fromPage: String) {
        proxy.launchMain(context, fromPage)
    }

    @ActivityRoute(ActionInfoActivity::class)
    override fun launchActionInfo(
        context: Context,
        @Param("workout_data") workoutVo: WorkoutVo,
        @Param("action_data") actionListVo: ActionListVo
    ) {
        proxy.launchActionInfo(context, workoutVo, actionListVo)
    }

    @ActivityRoute(WorkoutInstructionActivity::class)
    override fun getWorkoutInstructionIntent(context: Context): Intent {
        return proxy.getWorkoutInstructionIntent(context)
    }

    @ActivityRoute(MyWorkoutDataDetailActivity::class)
    override fun getWorkoutDataDetailIntent(context: Context): Intent {
        return proxy.getWorkoutDataDetailIntent(context)
    }

    @ActivityRoute(MyCaloriesDetailActivity::class)
    override fun getCaloriesDetailIntent(context: Context): Intent {
        return proxy.getCaloriesDetailIntent(context)
    }

    @ActivityRoute(ExerciseActivity::class)
    override fun getExerciseIntent(
        context: Context,
        @Param("workout_id") workoutId: Long,
        @Param("workout_day") workoutDay: Int
    ): Intent {
        return proxy.getExerciseIntent(context, workoutId, workoutDay)
    }

    @ActivityRoute(DailySettingActivity::class)
    override fun getDailySettingIntent(context: Context): Intent {
        return proxy.getDailySettingIntent(context)
    }

    @ActivityRoute(SplashActivity::class)
    override fun getSplashIntent(context: Context): Intent {
        return proxy.getSplashIntent(context)
    }
}
