/*
 * Declares the app's navigation routes for AppRouter to proxy, overriding FrameWorkRouter's
 * methods so that routing annotations can be attached to them. Each method names its target
 * activity with @ActivityRoute. Each argument after the Context gets a string name through @Param,
 * such as workout_id. Six methods return an Intent, while launchMain and launchActionInfo return
 * nothing.
 */
package ralrerio.dumbbellapp.homeworkout.router

import android.app.dly.DailySettingActivity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.helper.ui.ActionInfoActivity

import com.zaldadex.workout.framework.router.FrameWorkRouter

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyCaloriesDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutDataDetailActivity

import routingannotation.Target as ActivityRoute
import routingannotation.Param

interface IAppRouter : FrameWorkRouter {
    @ActivityRoute(MainActivity::class)
    override fun getMainIntent(context: Context): Intent

    /**
     * Targets the same MainActivity as getMainIntent, but also carries a fromPage string named
     * main_from_page.
     */
    @ActivityRoute(MainActivity::class)
    override fun launchMain(context: Context, @Param("main_from_page") fromPage: String)

    @ActivityRoute(MyCaloriesDetailActivity::class)
    override fun getCaloriesDetailIntent(context: Context): Intent

    @ActivityRoute(MyWorkoutDataDetailActivity::class)
    override fun getWorkoutDataDetailIntent(context: Context): Intent

    @ActivityRoute(ExerciseActivity::class)
    override fun getExerciseIntent(context: Context, @Param("workout_id") workoutId: Long, @Param("workout_day") workoutDay: Int): Intent

    @ActivityRoute(SplashActivity::class)
    override fun getSplashIntent(context: Context): Intent

    /**
     * The only route that takes object arguments. Its WorkoutVo and ActionListVo are named
     * workout_data and action_data.
     */
    @ActivityRoute(ActionInfoActivity::class)
    override fun launchActionInfo(
        context: Context,
        @Param("workout_data") workoutVo: WorkoutVo,
        @Param("action_data") actionListVo: ActionListVo
    )

    @ActivityRoute(DailySettingActivity::class)
    override fun getDailySettingIntent(context: Context): Intent
}
