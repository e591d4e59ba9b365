package com.zaldadex.workout.debuglab;

import android.view.View;

import app.base2.BaseActivity;

import ralrerio.dumbbellapp.homeworkout.R;

import java.util.HashMap;

/**
 * Test screen that only sets the layout and toolbar.
 */
public final class ExoPlayerTestActivity extends BaseActivity {
  public HashMap viewCache;

  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap s = this.viewCache;
    if (s != null) {
      s.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(i);
    if (view == null) {
      // A null from findViewById is stored but not reused, because get then returns null and the
      // lookup repeats.
      view = findViewById(i);
      this.viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public int getLayout() {
    return R.layout.activity_exo_test;
  }

  @Override
  public void setToolbar() {
    // The translucent bar and the title are applied after the base toolbar setup.
    super.setToolbar();
    setCommonTranslucentBar();
    setToolbarTitle("测试ExoPlayer");
  }
}
