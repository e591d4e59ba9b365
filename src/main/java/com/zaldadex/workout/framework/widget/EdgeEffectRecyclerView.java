/*
 * RecyclerView that installs a RecyclerEdgeEffectFactory built around itself during construction.
 * All constructors chain to the three-argument one, so the factory is set whether the view is
 * created in code or from XML.
 */
package com.zaldadex.workout.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import lib.workout.app.framework.widget.RecyclerEdgeEffectFactory;

public class EdgeEffectRecyclerView extends RecyclerView {
  public EdgeEffectRecyclerView(@NonNull Context context) {
    this(context, null);
  }

  public EdgeEffectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EdgeEffectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    setEdgeEffectFactory(new RecyclerEdgeEffectFactory(this));
  }
}
