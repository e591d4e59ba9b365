package com.zaldadex.workout.debuglab;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base2.BaseFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.daily.view.CommonItemDecoration;
import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.WorkoutVo;

import ralrerio.dumbbellapp.homeworkout.R;

import shared.app.media.storage.ActionFileUtils;
import shared.app.workout.action.ActionDownloader;
import shared.app.workout.data.user.UserGender;
import shared.app.workout.download.task.DownloadTasks;

import java.io.File;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public class DebugBaseActionsFragment extends BaseFragment
    implements BaseQuickAdapter.OnItemClickListener {

  /**
   * Subclasses override getWorkoutVo, so the adapter below is built from the subclass's filtered
   * workout, not from this field.
   */
  public final Lazy workoutVoLazy = LazyKt.lazy(DebugAllWorkoutLoader.INSTANCE);
  public final Lazy adapterLazy =
      LazyKt.lazy((kotlin.jvm.functions.Function0<DebugAllExerciseAdapter>) () -> new DebugAllExerciseAdapter(
          getWorkoutVo()));

  public final Lazy downloaderLazy =
      LazyKt.lazy((kotlin.jvm.functions.Function0<ActionDownloader>) () -> new ActionDownloader(
          this));

  public boolean isDownloading;

  public HashMap viewCache;

  /**
   * Passed to DownloadTasks.cancel on destroy. The subclasses return distinct values: 0 here, -1
   * and -2.
   */
  public long getFilterMode() {
    return 0L;
  }

  public String getFilterLabel() {
    return "";
  }

  @SuppressLint("StringFormatMatches")
  public final void updateProgress(int index) {
    TextView textView = (TextView) _$_findCachedViewById(R.id.tvDownloadProgress);
    Intrinsics.checkNotNullExpressionValue(textView, "tvDownloadProgress");
    textView.setText(Html.fromHtml(getString(R.string.debug_download_all_action_progress,
        String.valueOf(index), String.valueOf(getActionIds().size() * 2),
        getFilterLabel())));
  }

  public final void hideProgress() {
    isDownloading = false;

    TextView textView = (TextView) _$_findCachedViewById(R.id.tvDownloadProgress);
    Intrinsics.checkNotNullExpressionValue(textView, "tvDownloadProgress");
    textView.setVisibility(View.GONE);

    ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progressbar);
    Intrinsics.checkNotNullExpressionValue(progressBar, "progressbar");
    progressBar.setVisibility(View.GONE);
  }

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

    // A missing lookup stores null. Since get then returns null, the next call searches again
    // rather than reusing the miss.
    View view = (View) this.viewCache.get(i);
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        // Before the view exists, or after it is destroyed, this returns null.
        return null;
      }
      view = view2.findViewById(i);
      this.viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_debug_base_actions;
  }

  @Override
  public void initView() {
    super.initView();

    RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
    recyclerView.setLayoutManager(new LinearLayoutManager(getMActivity()));
    ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).addItemDecoration(
        new CommonItemDecoration(getMActivity(), R.dimen.common_divider_margin));
    RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
    Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
    recyclerView2.setAdapter(getExerciseAdapter());
    getExerciseAdapter().setOnItemClickListener(this);
    refreshInfo();
    updateProgress(1);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    DownloadTasks.cancel(getFilterMode());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing on view destruction stops cached views from an old layout being returned after the
    // view is recreated.
    _$_clearFindViewByIdCache();
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(getMActivity(), DebugActionDetailActivity.class, new kotlin.Pair[] {
        new kotlin.Pair("actionId", getExerciseAdapter().getItem(position).actionId),
        new kotlin.Pair("actionIndex", Integer.valueOf(
            position)),
        new kotlin.Pair<>("workoutVo", getWorkoutVo())
    });
  }

  @Override
  public void onResume() {
    super.onResume();

    // Returning from the detail screen may have changed download state, so rows and the header are
    // refreshed.
    getExerciseAdapter().notifyDataSetChanged();
    refreshInfo();
  }

  public final ArrayList<String> getActionIds() {
    ArrayList<String> actionIds = new ArrayList<>();
    for (ActionListVo actionListVo : getWorkoutVo().getDataList()) {
      // Null entries in the list are skipped.
      if (actionListVo != null) {
        actionIds.add(String.valueOf(actionListVo.actionId));
      }
    }
    return actionIds;
  }

  public final DebugAllExerciseAdapter getExerciseAdapter() {
    return (DebugAllExerciseAdapter) adapterLazy.getValue();
  }

  public WorkoutVo getWorkoutVo() {
    return (WorkoutVo) workoutVoLazy.getValue();
  }

  @SuppressLint("StringFormatMatches")
  public final void refreshInfo() {
    int needDownloadCount = 0;
    for (ActionListVo actionListVo : getExerciseAdapter().getData()) {
      File file = ActionFileUtils.getActionFile(getMActivity(),
          String.valueOf(actionListVo.actionId), UserGender.isMale());
      // A zero-length file counts as still needing download.
      if (file.exists() && file.length() > 0) {

      } else {
        needDownloadCount++;
      }
    }

    TextView textView = (TextView) _$_findCachedViewById(R.id.tvAllInfo);
    Intrinsics.checkNotNullExpressionValue(textView, "tvAllInfo");
    textView.setText(Html.fromHtml(getString(R.string.debug_all_action_header,
        String.valueOf(getWorkoutVo().getDataList().size()),
        UserGender.isMale() ? "男性" : "女性",
        String.valueOf(
            needDownloadCount))));
  }
}
