/*
 * Reacts when the action info pager lands on a page. It records the page in pageScrollState and
 * adjusts the play view, video and muscle highlight. When the user moves onto the page that
 * advances the workout, it logs the current action and then starts the next action. Only c has a
 * body; a and b are empty.
 */
package app.exercise.ui;

import androidx.viewpager.widget.ViewPager;

import analytics.ActivityLogger;
import app.params.PushMessageUtilsKt;
import app.util2.ActivityExtKt;
import app.util2.CodeLabelHelper;
import app.webvideo.VideoPlayer;

import ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView;


public final class PageChangeListener implements ViewPager.i {
    public final ActionInfoFragment fragment;

    public PageChangeListener(ActionInfoFragment actionInfoFragment) {
        this.fragment = actionInfoFragment;
    }

    /**
     * Intentionally empty: offset updates need no handling.
     */
    @Override
    public final void a(float positionOffset, int position, int positionOffsetPixels) {
    }

    /**
     * Empty as well, so state changes are ignored.
     */
    @Override
    public final void b(int state) {
    }

    @Override
    public final void c(int position) {
        long exerciseTime;
        String state;
        ActionInfoFragment actionInfoFragment = this.fragment;
        // Position 0 is the first page: it resets the state to 0 and pauses any video that exists.
        if (position == 0) {
            actionInfoFragment.pageScrollState = 0;
            actionInfoFragment.getActionPlayView().c();
            VideoPlayer videoPlayer = actionInfoFragment.videoPlayer;
            if (videoPlayer != null) {
                videoPlayer.pauseVideo2();
            }
        } else if (actionInfoFragment.pageViews.size() != 3) {
            try {
                androidx.fragment.app.FragmentActivity activity = actionInfoFragment.getActivity();
                // The second log argument and the separators between logged fields come from
                // decodeString.
                String decodeString = PushMessageUtilsKt.decodeString("", "");
                exerciseTime = ActivityExtKt.getExerciseTime(actionInfoFragment);
                String indexedLabel = CodeLabelHelper.getIndexedLabel(ActivityExtKt.getExerciseIndex(actionInfoFragment), exerciseTime);
                String decodeString2 = PushMessageUtilsKt.decodeString("", "");
                // The action number is one-based: currentIndex 2 is logged as action 3.
                int actionNumber = actionInfoFragment.countdownSettings.currentIndex + 1;
                String decodeString3 = PushMessageUtilsKt.decodeString("", "");
                int amount = actionInfoFragment.countdownSettings.currentExercise.amount;
                String decodeString4 = PushMessageUtilsKt.decodeString("", "");
                // pendingCount picks the state label: 0 gives ready and 2 gives rest, and any
                // other count gets the same fallback label as 1.
                int pendingCount = PushMessageUtilsKt.pendingCount;
                if (pendingCount != 0) {
                    if (pendingCount != 1) {
                        if (pendingCount != 2) {
                            state = "";
                        } else {
                            state = "rest";
                        }
                    } else {
                        state = "";
                    }
                } else {
                    state = "ready";
                }
                // Example: label L, action 3, amount 12 and pendingCount 2 give L, separator, 3,
                // separator, 12, separator, rest.
                ActivityLogger.log(activity, decodeString, indexedLabel + decodeString2 + actionNumber + decodeString3 + amount + decodeString4 + state);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // State 2 marks this page as advancing, and it is set before startNextAction runs.
            actionInfoFragment.pageScrollState = 2;
            actionInfoFragment.getActionPlayView().a();
            actionInfoFragment.startNextAction();
        } else if (position == 1) {
            // State 1 marks the muscle page: the highlight animation replays and the video is
            // paused.
            actionInfoFragment.pageScrollState = 1;
            MuscleHighLightView muscleHighLightView = actionInfoFragment.muscleHighlight;
            if (muscleHighLightView != null) {
                muscleHighLightView.playHighlightAnimation();
            }
            actionInfoFragment.getActionPlayView().a();
            VideoPlayer videoPlayer2 = actionInfoFragment.videoPlayer;
            if (videoPlayer2 != null) {
                videoPlayer2.pauseVideo2();
            }
        } else {
            // Same logging as the earlier branch, for a page past the muscle page when there are 3
            // pages.
            try {
                androidx.fragment.app.FragmentActivity activity2 = actionInfoFragment.getActivity();
                String decodeString5 = PushMessageUtilsKt.decodeString("", "");
                exerciseTime = ActivityExtKt.getExerciseTime(actionInfoFragment);
                String indexedLabel2 = CodeLabelHelper.getIndexedLabel(ActivityExtKt.getExerciseIndex(actionInfoFragment), exerciseTime);
                String decodeString6 = PushMessageUtilsKt.decodeString("", "");
                int actionNumber2 = actionInfoFragment.countdownSettings.currentIndex + 1;
                String decodeString7 = PushMessageUtilsKt.decodeString("", "");
                int amount2 = actionInfoFragment.countdownSettings.currentExercise.amount;
                String decodeString8 = PushMessageUtilsKt.decodeString("", "");
                int pendingCount2 = PushMessageUtilsKt.pendingCount;
                if (pendingCount2 != 0) {
                    if (pendingCount2 != 1) {
                        if (pendingCount2 != 2) {
                            state = "";
                        } else {
                            state = "rest";
                        }
                    } else {
                        state = "";
                    }
                } else {
                    state = "ready";
                }
                ActivityLogger.log(activity2, decodeString5, indexedLabel2 + decodeString6 + actionNumber2 + decodeString7 + amount2 + decodeString8 + state);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // As before, the advance runs after the try block, so logging errors never block it.
            actionInfoFragment.pageScrollState = 2;
            actionInfoFragment.getActionPlayView().a();
            actionInfoFragment.startNextAction();
        }
    }
}
