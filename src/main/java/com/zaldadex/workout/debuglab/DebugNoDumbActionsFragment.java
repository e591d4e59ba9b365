package com.zaldadex.workout.debuglab;

import android.view.View;

import androidx.lifecycle.data.vo.WorkoutVo;

import java.util.HashMap;

import kotlin.LazyKt;

import kotlin.Lazy;

/**
 * Reuses the base screen with the non-dumbbell workout, keeping its own view cache in viewCache3.
 */
public final class DebugNoDumbActionsFragment extends DebugBaseActionsFragment {
  public HashMap viewCache3;

  /**
   * Read through the overridden getWorkoutVo, so the adapter and header counts cover only this
   * subset.
   */
  public final Lazy workoutVoLazy3 = LazyKt.lazy(NoDumbActionsWorkoutLoader.INSTANCE);

  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap s = this.viewCache3;
    if (s != null) {
      s.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int i) {
    if (this.viewCache3 == null) {
      this.viewCache3 = new HashMap();
    }

    View view = (View) this.viewCache3.get(i);
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        return null;
      }
      view = view2.findViewById(i);
      this.viewCache3.put(i, view);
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
    return -2L;
  }

  @Override
  public String getFilterLabel() {
    return "非哑铃";
  }

  @Override
  public WorkoutVo getWorkoutVo() {
    return (WorkoutVo) workoutVoLazy3.getValue();
  }
}
