package com.zaldadex.workout.debuglab;

import androidx.lifecycle.data.vo.WorkoutVo;

import shared.helper.workout.WorkoutHelper;
import shared.helper.workout.WorkoutVoLoader;

import p0.r.c.i;
import p0.r.c.j;

/**
 * Stateless loader. The shared INSTANCE is handed to the lazy holder, and every invoke builds a
 * fresh WorkoutVo.
 */
public final class DebugAllWorkoutLoader extends j implements p0.r.b.a<WorkoutVo> {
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
    i.d(workoutHelper, "WorkoutHelper.getInstance()");
    WorkoutVo allWorkoutVo = WorkoutVoLoader.loadAllWorkoutVo(workoutHelper, 0L, 0, 3);
    return allWorkoutVo;
  }

  static {
    INSTANCE = new DebugAllWorkoutLoader();
  }
}
