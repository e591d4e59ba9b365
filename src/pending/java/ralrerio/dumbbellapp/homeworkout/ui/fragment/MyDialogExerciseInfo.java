/*
 * Shows one exercise of a workout as a panel that slides off screen when dismissed. The panel has
 * the name and description, a two-page pager (animation and video demo) with tabs, and a counter
 * the user can step up or down. onCreate reads the workout, day, position and source from the
 * arguments, and bindViews looks up the views. initView fills everything from the entry of
 * actionList at currentPosition; the previous and next buttons move that index and run initView
 * again. The counter fields (currentTime, minTime, maxTime, isTimeChanged) are shared by
 * adjustTime, the reset button and updateButtonVisibility. Save or replace hands the position,
 * action id and count to OnSaveListener, then dismissDialog runs.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment;

import android.animation.Animator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.ui.base.event.EventManager;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaldadex.workout.framework.utils.VideoSpeedHelper;
import com.google.android.material.tabs.TabLayout;
import androidx.lifecycle.data.vo.ActionFrames;
import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.WorkoutVo;

import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.ui.base.BaseVideoFragment;

import lib.analytics.event.EventLogger;
import lib.common.core.time.TimeFormatter;
import lib.common.core.utils.MusicAppHelper;
import lib.common.core.utils.anim.AnimationEndListener;
import lib.common.core.utils.settings.VideoSettings;
import lib.common.core.utils.workout.WorkoutCountHelper;
import v7.ViewUtils;
import app.locale.ExerciseVo;
import lib.workout.ui.router.ActionRouter;
import lib.workout.ui.touch.RepeatTouchListener;

import app.home.workout.util.Analytics;
import app.home.workout.ui.info.InitDataRunnable;
import app.home.workout.ui.info.LessTimeTask;
import app.home.workout.ui.info.MoreTimeTask;
import app.home.workout.ui.info.PageChangeListener;
import app.home.workout.ui.info.TabSelectedListener;
import app.home.workout.ui.info.TabSetupRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Show Exercise details page with a video, toggle time and replace action
 */
public class MyDialogExerciseInfo extends BaseVideoFragment implements View.OnClickListener {


    /**
     * Lower bound for currentTime. initView sets it to 10 for time-based exercises, 2 for
     * unilateral ones and 1 otherwise, and adjustTime clamps to it.
     */
    public int minTime = 1;

    /**
     * Upper bound for currentTime, set in initView to 120 when the exercise unit is "s" and 100
     * otherwise. It stays 0 until initView reaches that step.
     */
    public int maxTime;

    @Override
    public void showWebView() {
    }

    @Override
    public void showExerciseView() {

    }


    /**
     * Receives the index in actionList, the action id and the chosen count when the save or
     * replace button is pressed.
     */
    public interface OnSaveListener {
        void onSave(int position, int actionId, int time);
    }


    /**
     * Constants
     */
    public static final int DEFAULT_FROM = 0;

    /**
     * Parameters
     */
    public WorkoutVo workoutVo;
    /**
     * Read from workoutVo in onCreate. It picks the push-up count conversion in updateTimeText and
     * the workout index logged in onDestroy.
     */
    public Long workoutId;
    public int workoutDay;
    /**
     * Index into actionList. The previous and next buttons change it, and updateNavButtons clamps
     * it to the range 0 to size - 1.
     */
    public int currentPosition;
    /**
     * Picks the button set in updateButtonVisibility: 2 gives back and replace, 0 gives tabs with
     * navigation or reset and save, and any other value gives reset and save.
     */
    public int fromSource;
    public List<ActionListVo> actionList;
    /**
     * initView sets currentAction and selectedAction to the same entry; adjustTime compares
     * against selectedAction.time.
     */
    public ActionListVo currentAction;
    public ActionListVo selectedAction;
    /**
     * The action's stored count, which the reset button restores.
     */
    public int initialTime;
    /**
     * The count being edited: seconds for time-based exercises, repetitions otherwise.
     */
    public int currentTime;
    public ExerciseVo exerciseVo;
    /**
     * Returned by getVideoUrl. It is only assigned when the exercise map has an entry for the
     * current action, so otherwise it keeps its previous value.
     */
    public String videoUrl;

    /**
     * UI Binding
     */
    public ConstraintLayout rootLayout;
    public TextView titleText;
    public TextView detailText;
    public View closeIcon;
    public ScrollView scrollView;
    public LinearLayout prevNextLayout;
    public LinearLayout videoLayout;
    public TextView repeatText;
    public TextView infoText;
    public View decreaseButton;
    public View increaseButton;
    public TextView numberText;
    public TextView saveButton;
    public TextView closeButton;
    public TextView resetButton;
    public TextView replaceButton;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView backButton;
    public TextView currentPosText;
    public TextView totalPosText;
    public View prevNextHolder;
    public View tabContainer;
    public View maskView;
    public View containerLayout;

    public View videoView;
    public View previewView;

    /**
     * Holds previewView at index 0 and videoView at index 1, matching the page titles in
     * InfoPagerAdapter.
     */
    public ArrayList<View> pageViews = new ArrayList<>();

    public InfoPagerAdapter pagerAdapter = new InfoPagerAdapter();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View faqView;
    public TextView alternationText;

    // Whether the time was edited
    public boolean isTimeChanged = false;


    /**
     * True while the slide-out animation runs; the back key is ignored during that time.
     */
    public boolean isAnimating = false;
    public OnSaveListener saveListener;

    /**
     * Stores the four values under the argument keys that onCreate reads back.
     */
    public static MyDialogExerciseInfo newInstance(WorkoutVo workoutVo,
                                                   int workoutDay,
                                                   int currentPosition,
                                                   int fromSource) {
        MyDialogExerciseInfo fragment = new MyDialogExerciseInfo();
        Bundle args = new Bundle();
        args.putSerializable("arg_workout_vo", workoutVo);
        args.putInt("arg_workout_day", workoutDay);
        args.putInt("arg_current_position", currentPosition);
        args.putInt("arg_from", fromSource);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Posted to rootLayout so the animation starts from a laid-out view. The mask fades and the
     * panel slides down by the screen height, each over 300 ms. When the slide ends, the event
     * "close_dialog_exercise_info" is sent through EventManager and the listener is cleared, so
     * later animations on rootLayout do not send it again.
     */
    public void dismissDialog() {
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                // The posted runnable can run after the fragment has been detached, when there is
                // nothing left to animate.
                if (!isAdded()) {
                    return;
                }
                isAnimating = true;
                maskView.animate().alpha(0f).setDuration(300).start();
                rootLayout.animate().translationY(ViewUtils.getScreenHeight(getActivity()))
                        .setListener(new AnimationEndListener() {
                            @Override
                            public void onAnimationFinished(Animator animation) {
                                try {
                                    isAnimating = false;
                                    EventManager.getInstance().notify("close_dialog_exercise_info");
                                    rootLayout.animate().setListener(null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        })
                        .setDuration(300).start();
            }
        });
    }

    /**
     * Dims an arrow to half alpha at either end of the list and pulls currentPosition back into
     * range. For example, with 5 actions and position 4, next is dimmed and the position stays 4.
     */
    public final void updateNavButtons() {
        if (currentPosition <= 0) {
            currentPosition = 0;
            previousButton.setAlpha(0.5f);
        } else {
            previousButton.setAlpha(1f);
        }
        if (currentPosition >= actionList.size() - 1) {
            currentPosition = actionList.size() - 1;
            nextButton.setAlpha(0.5f);
        } else {
            nextButton.setAlpha(1f);
        }
    }

    /**
     * Time-based exercises show a formatted duration. Rep counts in push-up workouts go through
     * convertCount with the exercise level and side flag, and other counts show the raw number.
     * For a unilateral exercise the extra label shows half the displayed number, so 12 becomes
     * "each side x 6".
     */
    public final void updateTimeText() {
        // Hidden first so a label left over from a previous unilateral exercise does not stay
        // visible.
        alternationText.setVisibility(View.GONE);
        String text = "";
        if (exerciseVo != null) {
            if (exerciseVo.isTimeBased()) {
                text = TimeFormatter.formatDuration(currentTime);
            } else {

                if (WorkoutCountHelper.PushUpsWorkoutIds.contains(workoutId)) {
                    text = WorkoutCountHelper.convertCount(currentTime, exerciseVo.level, exerciseVo.unilateral) + "";
                } else {
                    text = currentTime + "";
                }

                if (exerciseVo.unilateral) {
                    alternationText.setVisibility(View.VISIBLE);
                    alternationText.setText(getString(R.string.wp_each_side) + " x " + Integer.parseInt(text) / 2);
                }
            }
        }
        numberText.setText(text);
    }

    /**
     * The step is 2 for unilateral exercises and 1 otherwise, and time-based exercises always use
     * 5. Both buttons return to full alpha before the step, so leaving a bound re-enables the
     * dimmed button. For example, a time-based count of 115 increased by 5 reaches the maximum of
     * 120, is clamped there and dims the increase button. A unilateral count of 3 decreased by 2
     * falls to 1, below the minimum of 2, so it is clamped to 2.
     */
    public static void adjustTime(MyDialogExerciseInfo info, boolean increase) {
        if (info.exerciseVo == null) {
            return;
        }
        info.increaseButton.setAlpha(1);
        info.decreaseButton.setAlpha(1);
        int step = info.exerciseVo.unilateral ? 2 : 1;
        if (info.exerciseVo.isTimeBased()) {
            step = 5;
        }

        if (increase) {
            if (info.exerciseVo.unilateral) {
                info.currentTime += step;
            } else {
                info.currentTime += step;
            }
            if (info.currentTime >= info.maxTime) {
                info.increaseButton.setAlpha(0.5f);
                info.currentTime = info.maxTime;
            }
        } else {
            if (info.exerciseVo.unilateral) {
                info.currentTime -= step;
            } else {
                info.currentTime -= step;
            }
            if (info.currentTime <= info.minTime) {
                info.decreaseButton.setAlpha(0.5f);
                info.currentTime = info.minTime;
            }
        }
        // The flag is compared with the action's stored time, not set once, so stepping up and
        // back down again makes the navigation buttons reappear.
        info.isTimeChanged = info.currentTime != info.selectedAction.time;
        info.updateButtonVisibility();
        info.updateTimeText();
    }

    /**
     * Every optional control is hidden first, and then the set for fromSource is shown, so
     * repeated calls never leave stale buttons visible. Click listeners are attached again on each
     * call.
     */
    public final void updateButtonVisibility() {
        if (!isAdded()) {
            return;
        }
        prevNextHolder.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        replaceButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        tabContainer.setVisibility(View.GONE);
        infoText.setVisibility(View.GONE);
        prevNextLayout.setVisibility(View.GONE);

        // Replace mode: back and replace buttons, plus an info line reading "replace with".
        if (fromSource == 2) {
            backButton.setVisibility(View.VISIBLE);
            replaceButton.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(getActivity().getString(R.string.replace_with));
        } else if (fromSource == 0) {
            tabContainer.setVisibility(View.VISIBLE);
            if (isTimeChanged) {
                resetButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
            } else {
                prevNextLayout.setVisibility(View.VISIBLE);
                prevNextHolder.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }
            updateNavButtons();
            scrollView.setBackgroundResource(R.drawable.bg_exercise_info_bottom_white);
        } else {
            replaceButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_exercise_info;
    }

    /**
     * Posts InitDataRunnable, so it runs after rootLayout's pending layout pass rather than during
     * initData.
     */
    @Override
    public void initData() {
        super.initData();
        rootLayout.post(new InitDataRunnable(this));
    }

    /**
     * Rebuilds the panel for the action at currentPosition. It returns early when the fragment is
     * detached or the index is past the list, and it is called again by the previous and next
     * buttons.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {

        if (!isAdded()) {
            return;
        }
        if (actionList == null || currentPosition >= actionList.size()) {
            return;
        }

        if (isAdded()) {
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
            // The dimension resource is divided by 100 and used as a fraction of the parent
            // height; a value resolving to 85 gives 0.85.
            params.matchConstraintPercentHeight = getResources().getDimension(R.dimen.dialog_info_height) / 100f;
        }

        // Both references point to the same entry, so edits are measured against its stored time.
        currentAction = actionList.get(currentPosition);
        selectedAction = currentAction;

        // Get the video
        Map<Integer, ExerciseVo> exerciseMap = workoutVo.getExerciseVoMap();
        if (exerciseMap != null) {
            ExerciseVo exerciseVo0 = exerciseMap.get(currentAction.actionId);
            if (exerciseVo0 != null) {
                videoUrl = exerciseVo0.videoUrl;
            }
        }

        if (isAdded() && workoutVo != null && currentAction != null) {
            // Get description information
            Map<Integer, ExerciseVo> map = workoutVo.getExerciseVoMap();
            Map<Integer, ActionFrames> frameMap = workoutVo.getActionFramesMap();
            // exerciseVo is assigned inside the condition. It only changes when both maps exist
            // and contain the action id, and otherwise keeps whatever it held before.
            if (map != null && frameMap != null
                    && (exerciseVo = map.get(currentAction.actionId)) != null) {

                // In debug mode the title also shows the action id and 1 or 0 for whether the
                // exercise alternates.
                if (ViewUtils.isDebugMode(mActivity)) {
                    String str = exerciseVo.name + " (" + currentAction.actionId + ", " + (exerciseVo.isAlternating() ? 1 : 0) + ")";
                    titleText.setText(str);
                } else {
                    titleText.setText(exerciseVo.name);
                }
                detailText.setText(exerciseVo.description);

                // The position is shown 1-based: index 2 of 6 actions reads "3" and "/6".
                currentPosText.setText((currentPosition + 1) + "");
                totalPosText.setText("/" + actionList.size());
                videoLayout.setOnClickListener(this);
                nextButton.setOnClickListener(this);
                previousButton.setOnClickListener(this);
                // Hide
                if (TextUtils.isEmpty(exerciseVo.videoUrl)) {
                    // The video row is hidden when the exercise has no video URL.
                    videoLayout.setVisibility(View.GONE);
                } else {
                    videoLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Set counting time
        if (isAdded() && currentAction != null && exerciseVo != null) {

            // The bounds depend on the exercise type; for example, a time-based exercise with unit
            // "s" is limited to 10 to 120 seconds.
            minTime = exerciseVo.unilateral ? 2 : 1;
            if (exerciseVo.isTimeBased()) {
                minTime = 10;
            }
            // Both the working count and the reset target start from the action's stored time, so
            // moving to another exercise discards any unsaved edit.
            initialTime = currentTime = currentAction.time;
            // Maximum
            maxTime = TextUtils.equals(exerciseVo.unit, "s") ? 120 : 100;
            updateTimeText();

            // Set the logic of adding subtraction
            decreaseButton.setOnTouchListener(new RepeatTouchListener(400, 100,
                    new LessTimeTask(this)));
            // Each button gets its own RepeatTouchListener, built with LessTimeTask or
            // MoreTimeTask for this fragment.
            increaseButton.setOnTouchListener(new RepeatTouchListener(400, 100,
                    new MoreTimeTask(this)));
        }

        // Runs after the counter setup, so buttons are chosen with the current isTimeChanged
        // value.
        updateButtonVisibility();

        closeIcon.setOnClickListener(this);
        faqView.setOnClickListener(this);

        // On screens 480 pixels wide or narrower the scrollbar stays visible instead of fading.
        if (getResources().getDisplayMetrics().widthPixels <= 480) {
            scrollView.setScrollbarFadingEnabled(false);
        }

        // Starts a newly shown exercise at the top of its description.
        scrollView.scrollTo(0, 0);

        // Label depends on whether the exercise is timed
        if (exerciseVo != null && isAdded()) {
            if (exerciseVo.isTimeBased()) {
                repeatText.setText(getActivity().getString(R.string.duration));
            } else {
                repeatText.setText(getActivity().getString(R.string.repeat));
            }
        }

        exercisePlayView.e();
        exercisePlayView.g(VideoSettings.isVideoEnabled(), currentAction.actionId, VideoSpeedHelper.Companion.a(currentAction.actionId));
        // Consumes every touch on the container, so touches there are not passed on to views
        // beneath it.
        containerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // A tap on the dimmed area outside the panel closes it.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // The list is cleared before adding, so repeated initView calls during navigation keep
        // exactly two pages.
        if (isAdded()) {
            pageViews.clear();
            pageViews.add(previewView);
            pageViews.add(videoView);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setPageMargin(ViewUtils.dpToPx(getActivity(), 16f));
            viewPager.addOnPageChangeListener(new PageChangeListener(this));
            viewPager.setCurrentItem(0);
        }

        if (isAdded()) {
            ViewUtils.dpToPx(getActivity(), 18f);

            // The tab listener is added before setupWithViewPager, which creates the tabs from the
            // adapter's page titles.
            tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

            tabLayout.setupWithViewPager(viewPager);

            // Posted to the main looper, so it runs after the tabs created above exist.
            new Handler(Looper.getMainLooper()).post(new TabSetupRunnable(this));
        }


    }

    /**
     * Dispatches on the view id. It does nothing when the fragment is detached or initView has not
     * yet set currentAction.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        if (!isAdded()) {
            return;
        }

        if (actionList == null || currentAction == null) {
            return;
        }
        // The first exercise has no previous one. Otherwise the index moves, releaseYoutubeUtil
        // runs and the panel is rebuilt.
        if (v.getId() == R.id.btn_previous) {
            if (currentPosition == 0) {
                return;
            }
            currentPosition--;
            updateNavButtons();
            releaseYoutubeUtil();
            initView();
        } else if (v.getId() == R.id.btn_next) {
            if (currentPosition >= actionList.size() - 1) {
                return;
            }
            currentPosition++;
            updateNavButtons();
            releaseYoutubeUtil();
            initView();
        } else if (v.getId() == R.id.ly_video) {
            EventLogger.logEvent(getActivity(), "click", "DialogExerciseInfo-点击video");

            if (getActivity() != null
                    && currentAction != null && workoutVo != null) {
                // Opens the full action info screen for the current action through ActionRouter.
                ActionRouter.getInstance().launchActionInfo(getActivity(), workoutVo, currentAction);
            }
        } else if (v.getId() == R.id.iv_close) {
            try {
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.btn_reset) {
            EventLogger.logEvent(getActivity(), "click", "DialogExerciseInfo-点击Reset");

            // Reset
            currentTime = initialTime;
            // Clearing the flag makes updateButtonVisibility bring back the navigation row, and
            // both counter buttons return to full alpha.
            isTimeChanged = false;
            updateTimeText();
            updateButtonVisibility();
            increaseButton.setAlpha(1);
            decreaseButton.setAlpha(1);
        } else if (v.getId() == R.id.btn_replace
                || v.getId() == R.id.btn_save) {
            EventLogger.logEvent(getActivity(), "click", "DialogExerciseInfo-点击保存");

            // Save and replace send the same values. Without an edit, currentTime still equals the
            // stored time set in initView.
            if (saveListener != null) {
                saveListener.onSave(currentPosition, currentAction.actionId, currentTime);
            }
            dismissDialog();
        } else if (v.getId() == R.id.btn_back
                || v.getId() == R.id.btn_close) {
            // Close
            dismissDialog();
        } else if (v.getId() == R.id.viewFaq) {
            MusicAppHelper.openFaq(mActivity, "");
        }
    }


    /**
     * Rebuilds the workout, the list of actions and the position from the arguments written by
     * newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            workoutVo = (WorkoutVo) getArguments().getSerializable("arg_workout_vo");
            if (workoutVo != null) {
                actionList = workoutVo.getDataList();
            }
            workoutId = workoutVo.getWorkoutId();
            workoutDay = getArguments().getInt("arg_workout_day");
            currentPosition = getArguments().getInt("arg_current_position");
            fromSource = getArguments().getInt("arg_from");
        }
    }

    /**
     * Logs an edited count once, as 1-based workout index, day and position, then the action id
     * and time, joined by "->". Workout index 0, day 2, position 3, action 15 and time 20 give
     * "1->3->4->15->20".
     */
    @Override
    public void onDestroy() {
        // Log the edited time
        if (isTimeChanged) {
            long workoutId1 = Analytics.getWorkoutIndex(workoutId) + 1;
            EventLogger.logEvent(mActivity, "exepreview_retime_save", String.valueOf(workoutId1) + "->" + (workoutDay + 1) + "->" + (currentPosition + 1) + "->" + currentAction.actionId + "->" + currentTime);

        }
        super.onDestroy();
    }


    /**
     * The root view takes focus so it receives key events. A back key-down closes the panel unless
     * it is already animating, and is consumed either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {

                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (!isAnimating) {
                                dismissDialog();
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The two pager pages are inflated without a parent, because the adapter attaches them later.
     * exercisePlayView and webContainer are taken from those pages, and every other view comes
     * from the fragment's own layout.
     */
    @Override
    public void bindViews() {
        videoView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_info_video, null);
        previewView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_info_preview, null);
        exercisePlayView = previewView.findViewById(R.id.action_view);
        webContainer = videoView.findViewById(R.id.info_webview_container);

        rootLayout = (ConstraintLayout) findViewByIdSafe(R.id.ly_root);
        titleText = (TextView) findViewByIdSafe(R.id.tv_title);
        detailText = (TextView) findViewByIdSafe(R.id.tv_detail);
        scrollView = (ScrollView) findViewByIdSafe(R.id.scrollView);
        videoLayout = (LinearLayout) findViewByIdSafe(R.id.ly_video);
        decreaseButton = findViewByIdSafe(R.id.iv_less);
        increaseButton = findViewByIdSafe(R.id.iv_more);
        numberText = (TextView) findViewByIdSafe(R.id.tv_num);
        saveButton = (TextView) findViewByIdSafe(R.id.btn_save);
        resetButton = (TextView) findViewByIdSafe(R.id.btn_reset);
        replaceButton = (TextView) findViewByIdSafe(R.id.btn_replace);
        closeIcon = findViewByIdSafe(R.id.iv_close);
        LinearLayout editButtonLayout = (LinearLayout) findViewByIdSafe(R.id.ly_edit_button);
        prevNextLayout = (LinearLayout) findViewByIdSafe(R.id.ly_pre_next);
        currentPosText = (TextView) findViewByIdSafe(R.id.tv_pos_curr);
        totalPosText = (TextView) findViewByIdSafe(R.id.tv_pos_total);
        previousButton = (ImageView) findViewByIdSafe(R.id.btn_previous);
        nextButton = (ImageView) findViewByIdSafe(R.id.btn_next);
        backButton = (TextView) findViewByIdSafe(R.id.btn_back);
        prevNextHolder = findViewByIdSafe(R.id.view_pre_next_holder);
        repeatText = (TextView) findViewByIdSafe(R.id.tv_repeat);
        tabContainer = findViewByIdSafe(R.id.ly_tab);
        closeButton = (TextView) findViewByIdSafe(R.id.btn_close);
        infoText = (TextView) findViewByIdSafe(R.id.tv_info);
        containerLayout = findViewByIdSafe(R.id.ly_container);
        maskView = findViewByIdSafe(R.id.view_mask);
        tabLayout = (TabLayout) findViewByIdSafe(R.id.tabLayout);
        viewPager = (ViewPager) findViewByIdSafe(R.id.view_pager);
        faqView = findViewByIdSafe(R.id.viewFaq);
        alternationText = (TextView) findViewByIdSafe(R.id.tv_alternation);
    }


    /**
     * Serves the views in pageViews directly; each page view is also its own key object.
     */
    public class InfoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Adds the stored view to the pager and returns that same view, so isViewFromObject can
         * match by identity.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        /**
         * Detaches the page's view from the pager; the view stays in pageViews.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        /**
         * Page 0 is titled as the animation and every other page as the video demo;
         * setupWithViewPager uses these titles for the tabs.
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getActivity().getString(R.string.animation);
            } else {
                return getActivity().getString(R.string.video_demo);
            }
        }
    }


    /**
     * Reads currentAction, which stays null until initView runs.
     */
    @Override
    public int getVideoId() {
        return currentAction.actionId;
    }

    /**
     * Stays null until initView finds a map entry for the current action.
     */
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }


}
