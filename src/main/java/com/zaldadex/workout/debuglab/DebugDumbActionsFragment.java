package com.zaldadex.workout.debuglab;

import android.view.View;

import androidx.lifecycle.data.vo.WorkoutVo;

import java.util.HashMap;

import kotlin.LazyKt;

import kotlin.Lazy;

/**
 * Reuses the base screen with the dumbbell-only workout. Its view cache lives in viewCache2
 * because the cache lookup is overridden.
 */
public final class DebugDumbActionsFragment extends DebugBaseActionsFragment {
  public HashMap viewCache2;

  /**
   * Loaded on first getWorkoutVo call. The base adapter reads it through the overridden getter.
   */
  public final Lazy workoutVoLazy2 = LazyKt.lazy(DumbActionsWorkoutLoader.INSTANCE);

  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap s = this.viewCache2;
    if (s != null) {
      s.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int i) {
    if (this.viewCache2 == null) {
      this.viewCache2 = new HashMap();
    }

    View view = (View) this.viewCache2.get(i);
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        return null;
      }
      view = view2.findViewById(i);
      this.viewCache2.put(i, view);
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  @Override
  public long getFilterMode() {
    return -1L;
  }

  @Override
  public String getFilterLabel() {
    return "哑铃";
  }

  @Override
  public WorkoutVo getWorkoutVo() {
    return (WorkoutVo) workoutVoLazy2.getValue();
  }
}
