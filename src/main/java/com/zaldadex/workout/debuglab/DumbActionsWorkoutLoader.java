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
 * Returns the full workout narrowed to the actions in dumbbellIds. The workout id and the frame
 * and exercise maps are passed along from the full load.
 */
public final class DumbActionsWorkoutLoader extends Lambda<WorkoutVo> implements kotlin.jvm.functions.Function0<WorkoutVo> {
  public static final DumbActionsWorkoutLoader INSTANCE;

    public DumbActionsWorkoutLoader() {
        super(0);
    }

  @Override
  public WorkoutVo invoke() {
    WorkoutHelper workoutHelper = WorkoutHelper.getInstance();
    Intrinsics.checkNotNullExpressionValue(workoutHelper, "WorkoutHelper.getInstance()");
    WorkoutVo allWorkoutVo = WorkoutVoLoader.loadAllWorkoutVo(workoutHelper, 0L, 0, 3);
    ArrayList<ActionListVo> actions = new ArrayList<>();

    // keep only the actions that use dumbbells
    for (ActionListVo action : allWorkoutVo.getDataList()) {
      // The test and its negation in NoDumbActionsWorkoutLoader split the full list, so every
      // action appears in exactly one of the two screens.
      if (ArraysKt.contains((Integer[]) DumbbellActions.dumbbellIds.getValue(), action.actionId)) {
        actions.add(action);
      }
    }

    return new WorkoutVo(allWorkoutVo.getWorkoutId(), actions, allWorkoutVo.getActionFramesMap(), allWorkoutVo.getExerciseVoMap());
  }

  static {
    INSTANCE = new DumbActionsWorkoutLoader();
  }
}
