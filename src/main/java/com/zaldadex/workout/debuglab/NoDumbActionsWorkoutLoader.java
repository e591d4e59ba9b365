package com.zaldadex.workout.debuglab;

import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.WorkoutVo;

import shared.app.workout.action.DumbbellActions;
import shared.helper.workout.WorkoutHelper;
import shared.helper.workout.WorkoutVoLoader;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the full workout narrowed to actions missing from dumbbellIds. The other fields are
 * passed along from the full load.
 */
public final class NoDumbActionsWorkoutLoader extends Lambda<WorkoutVo> implements kotlin.jvm.functions.Function0<WorkoutVo> {
  public static final NoDumbActionsWorkoutLoader INSTANCE;

    public NoDumbActionsWorkoutLoader() {
        super(0);
    }

  @Override
  public WorkoutVo invoke() {
    WorkoutHelper workoutHelper = WorkoutHelper.getInstance();
    Intrinsics.checkNotNullExpressionValue(workoutHelper, "WorkoutHelper.getInstance()");
    WorkoutVo allWorkoutVo = WorkoutVoLoader.loadAllWorkoutVo(workoutHelper, 0L, 0, 3);
    ArrayList<ActionListVo> actions = new ArrayList<>();

    // keep only the actions that do not use dumbbells
    for (ActionListVo action : allWorkoutVo.getDataList()) {
      // This is the complement of the DumbActionsWorkoutLoader check, so the two lists never
      // overlap and together cover every action.
      if (!ArraysKt.contains((Integer[]) DumbbellActions.dumbbellIds.getValue(), action.actionId)) {
        actions.add(action);
      }
    }

    return new WorkoutVo(allWorkoutVo.getWorkoutId(), actions, allWorkoutVo.getActionFramesMap(), allWorkoutVo.getExerciseVoMap());
  }

  static {
    INSTANCE = new NoDumbActionsWorkoutLoader();
  }
}
