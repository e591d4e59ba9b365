package com.cylalor.workoutprocesslib.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cylalor.workouthelper.utils.YoutubeVideoUtil;

import org.greenrobot.eventbus.EventBus;

import app.exercise.base.ExerciseHost;
import app.locale.ExerciseVo;
import app.settings.CountdownSettings;
import app.state.ReadyState;
import exercise.BaseExerciseActivity;
import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Base of the page that shows the details of the current exercise over a running workout (its
 * name, how it is done, its animation and its demonstration video). The running workout
 * ({@link #sharedData}) comes from the host activity ({@link ExerciseHost}). Once the view is
 * made the page runs {@link #inflateViews}, {@link #initData}, {@link #initView} and
 * {@link #onSetupComplete}; the back button closes the page ({@link #onBackPressed}) and the
 * watch-video button plays the exercise's video ({@link #showVideo}) in
 * {@link #webViewContainer}.
 */
public abstract class BaseInfoFragment extends Fragment implements View.OnClickListener {

    /** The running workout, from the host activity. */
    public CountdownSettings sharedData;

    /** The views of the page, found by the subclass in {@link #inflateViews}. */
    public ViewGroup webViewContainer;
    public View backButton;
    public TextView actionNameTv;
    public TextView alternationTv;
    public TextView introduceTv;
    public ViewGroup nativeAdLayout;
    public View watchVideoButton;
    public ConstraintLayout mainContainer;

    /** The address of the current exercise's demonstration video. */
    public String videoData;

    /** The tab shown: 0 the animation, 1 the video. */
    public int currentPage = 0;

    /** Plays the video, once {@link #showVideo} made it. */
    public YoutubeVideoUtil youtubeVideoUtil;

    /** The layout of the page's detail panel. */
    public int getLayoutId() {
        return R.layout.wp_fragment_info_detail;
    }

    /** Finds the page's views. */
    public abstract void inflateViews();

    /** Called when the page is set up. */
    public abstract void onSetupComplete();

    /** Frees what the page holds when its view goes. */
    public abstract void onReleaseResources();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ExerciseHost) {
            sharedData = ((ExerciseHost) context).getCountdownSettings();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The page: a dimmed background (view_bg, the panel's height as a share of the page's)
        // with the detail panel over its lower part, hidden until the page slides it in.
        Context context = inflater.getContext();
        ConstraintLayout root = new ConstraintLayout(context);
        root.setId(R.id.info_main_container);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setClickable(true);

        View background = new View(context);
        background.setId(R.id.view_bg);
        ConstraintLayout.LayoutParams backgroundParams =
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        backgroundParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        backgroundParams.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT;
        backgroundParams.matchConstraintPercentHeight = 0.8f;
        root.addView(background, backgroundParams);

        View detail = inflater.inflate(getLayoutId(), root, false);
        detail.setId(R.id.info_main_detail_container);
        detail.setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams detailParams =
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        detailParams.topToTop = R.id.view_bg;
        detailParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(detail, detailParams);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (sharedData == null) {
            FragmentActivity host = getActivity();
            if (host != null) {
                host.finish();
            }
            return;
        }
        inflateViews();
        initData();
        initView();
        onSetupComplete();
    }

    /** Reads what the page shows from the running workout. */
    public void initData() {
        ExerciseVo exercise = sharedData.getCurrentExercise();
        videoData = exercise.getVideoData();
    }

    /** Fills the page with the current exercise. */
    public void initView() {
        ExerciseVo exercise = sharedData.getCurrentExercise();
        if (actionNameTv != null) {
            actionNameTv.setText(exercise.name);
        }
        if (introduceTv != null) {
            introduceTv.setText(exercise.description);
        }
        if (alternationTv != null) {
            // Counted actions done on each side in turn show the count per side ("Each side x 6"
            // for 12); timed ones show nothing here.
            if (exercise.unilateral && !exercise.isTimeBased()) {
                alternationTv.setVisibility(View.VISIBLE);
                alternationTv.setText(getString(R.string.wp_each_side) + " x " + sharedData.getCurrentAction().time / 2);
            } else {
                alternationTv.setVisibility(View.GONE);
            }
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (watchVideoButton != null) {
            watchVideoButton.setOnClickListener(this);
            watchVideoButton.setVisibility(videoData == null || videoData.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** The current action is done for a time, not a number of repetitions. */
    public boolean isTimedAction() {
        return sharedData != null && sharedData.isTimedExercise();
    }

    /** Finds a view of the page's layout. */
    public View findViewById(int id) {
        return requireView().findViewById(id);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        } else if (view == watchVideoButton) {
            showVideo();
        }
    }

    /** Plays the current exercise's video in {@link #webViewContainer}. */
    public void showVideo() {
        if (!isAdded() || getActivity() == null || webViewContainer == null) {
            return;
        }
        if (youtubeVideoUtil != null && youtubeVideoUtil.isLoaded()) {
            youtubeVideoUtil.resume();
            return;
        }
        youtubeVideoUtil = new YoutubeVideoUtil(getActivity(), sharedData.getCurrentActionId(), videoData, "info");
        youtubeVideoUtil.load(webViewContainer, 0, new YoutubeVideoUtil.LoadListener() {
            @Override
            public void onLoadFailed() {
                if (youtubeVideoUtil != null) {
                    youtubeVideoUtil.release();
                    youtubeVideoUtil = null;
                }
            }

            @Override
            public void onLoadSuccess() {
                if (isAdded() && webViewContainer != null) {
                    webViewContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** Closes the page; the host shows the page it covered and the workout goes on. */
    public void onBackPressed() {
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (activity instanceof BaseExerciseActivity) {
            BaseExerciseActivity host = (BaseExerciseActivity) activity;
            if (host.getCurrentFragment() == this) {
                host.setCurrentFragment(host.getLastFragment());
            }
        }
        EventBus.getDefault().post(new ReadyState());
    }

    @Override
    public void onDestroyView() {
        if (youtubeVideoUtil != null) {
            youtubeVideoUtil.release();
            youtubeVideoUtil = null;
        }
        onReleaseResources();
        super.onDestroyView();
    }
}
