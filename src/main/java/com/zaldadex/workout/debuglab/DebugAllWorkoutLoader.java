package com.zaldadex.workout.debuglab;

import androidx.lifecycle.data.vo.WorkoutVo;

import shared.helper.workout.WorkoutHelper;
import shared.helper.workout.WorkoutVoLoader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless loader. The shared INSTANCE is handed to the lazy holder, and every invoke builds a
 * fresh WorkoutVo.
 */
public final class DebugAllWorkoutLoader extends Lambda<WorkoutVo> implements kotlin.jvm.functions.Function0<WorkoutVo> {
  public static final DebugAllWorkoutLoader INSTANCE;

    /**
     * Each call reloads the full action set; no result is cached here.
     */
    public DebugAllWorkoutLoader() {
        super(0);
    }

  @Override
  public WorkoutVo invoke() {
    WorkoutHelper workoutHelper = WorkoutHelper.getInstance();
    Intrinsics.checkNotNullExpressionValue(workoutHelper, "WorkoutHelper.getInstance()");
    WorkoutVo allWorkoutVo = WorkoutVoLoader.loadAllWorkoutVo(workoutHelper, 0L, 0, 3);
    return allWorkoutVo;
  }

  static {
    INSTANCE = new DebugAllWorkoutLoader();
  }
}
