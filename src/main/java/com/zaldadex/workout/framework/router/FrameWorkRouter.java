/*
 * Navigation is gathered into one interface that merges the instruction, helper and daily routers;
 * each method takes a Context and either returns an Intent or launches a screen, with @Target
 * naming an activity class and @Param attaching a key string to an argument.
 */
package com.zaldadex.workout.framework.router;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity;

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;

import routingannotation.Param;
import routingannotation.Target;

import android.app.dly.router.DailyRouter;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.helper.router.WorkoutHelperRouter;

import com.zaldadex.workout.instruction.router.InstructionRouter;
import com.zaldadex.workout.instruction.ui.WorkoutInstructionActivity;

public interface FrameWorkRouter extends InstructionRouter, WorkoutHelperRouter, DailyRouter {

    @Target(MainActivity.class)
    Intent getMainIntent(Context context);

    @Target(WorkoutInstructionActivity.class)
    Intent getWorkoutInstructionIntent(Context context);

    Intent getSplashIntent(Context context);

    @Override
    @Target(ExerciseActivity.class)
    Intent getExerciseIntent(Context context, @Param("workout_id") long workoutId, @Param("workout_day") int day);

    /**
     * Returns nothing rather than an Intent; the page name goes under the key main_from_page.
     */
    @Override
    void launchMain(Context context, @Param("main_from_page") String fromPage);
}
