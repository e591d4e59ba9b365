/*
 * One click listener is shared by several screens: the constructor stores a target and a mode, and
 * onClick casts the target to the type that mode expects and runs that screen's action. A mode
 * paired with the wrong target type fails with ClassCastException on the first click. Modes 0 and
 * 1 hand the click to SDK objects, 2 steps through the new-user guide, 3 confirms a playback
 * speed, 4 opens the video speed screen, 5 restarts a time stepper, and any other mode goes back
 * from the water goal fragment.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialogs.PlaybackSpeedDialog;
import app.welmefen.WaterTrackerGoalFragment;
import app.exercise.ui.MyDoActionFragment;
import app.params.PushMessageUtilsKt;
import app.util2.ActivityExtKt;
import app.widget.TimeStepper;

import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideSuccessActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoSpeedActivity;

import org.jetbrains.anko.internals.AnkoInternals;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0 to 5 lands in the default branch.
     */
    public final int mode;
    public final Object target;

    public ClickHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                com.inmobi.media.M3_2.a((com.inmobi.media.M3_2) obj, view);
                return;
            case 1:
                com.my.target.a0_2 adView = (com.my.target.a0_2) obj;
                com.my.target.I0_2.a_2 listener = adView.A;
                // The listener may be unset, and then the click is ignored.
                if (listener != null) {
                    listener.c();
                    return;
                }
                return;
            case 2:
                NewUserGuideActivity activity = (NewUserGuideActivity) obj;
                // Clicks do nothing until canProceed is true.
                if (activity.canProceed) {
                    // The page index is stored before the bounds check, so with 3 fragments a
                    // click on page 2 sets it to 3 and finishes the guide instead of paging.
                    int nextPage = activity.currentPage + 1;
                    activity.currentPage = nextPage;
                    if (nextPage >= activity.getFragments().size()) {
                        // Past the last page, the event is sent and the guide data saved before
                        // the success screen opens; finish then removes the guide from the back
                        // stack.
                        ActivityExtKt.sendEvent(activity, PushMessageUtilsKt.decodeString("", ""), "");
                        activity.saveGuideData();
                        AnkoInternals.internalStartActivity(activity, NewUserGuideSuccessActivity.class, new kotlin.Pair[0]);
                        activity.finish();
                        return;
                    }
                    activity.getBinding().viewPager.setCurrentItem(activity.currentPage);
                    return;
                }
                return;
            case 3:
                PlaybackSpeedDialog dialog = (PlaybackSpeedDialog) obj;
                PlaybackSpeedDialog.OnSpeedChangedListener onSpeedChangedListener = dialog.speedListener;
                // The speed is reported only when a listener is set, but the dialog closes either
                // way.
                if (onSpeedChangedListener != null) {
                    onSpeedChangedListener.onSpeedChanged(dialog.currentSpeed);
                }
                dialog.dismiss();
                return;
            case 4:
                VideoSpeedActivity.Companion companion = VideoSpeedActivity.Companion;
                MyDoActionFragment fragment = (MyDoActionFragment) obj;
                int requestCode = fragment.getREQUEST_SPEED();
                int actionId = fragment.sharedData.getCurrentAction().actionId;
                boolean videoMode = fragment.getAutoProgressEnabled();
                long exerciseTime = ActivityExtKt.getExerciseTime(fragment);
                // The screen is launched only while the fragment is attached; otherwise the click
                // has no effect.
                if (fragment.isAdded()) {
                    Intent intent = new Intent(fragment.getActivity(), VideoSpeedActivity.class);
                    intent.putExtra(PushMessageUtilsKt.decodeString("", ""), actionId);
                    intent.putExtra(PushMessageUtilsKt.decodeString("", ""), exerciseTime);
                    intent.putExtra(PushMessageUtilsKt.decodeString("", ""), videoMode);
                    // It is started from the fragment with its request code, so the result comes
                    // back to this fragment.
                    fragment.startActivityForResult(intent, requestCode, null);
                    Activity hostActivity = fragment.getActivity();
                    if (hostActivity != null) {
                        // Zero enter and exit animations open the speed screen with no transition.
                        hostActivity.overridePendingTransition(0, 0);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                TimeStepper stepper = (TimeStepper) obj;
                // Any current adjustment stops first; then the ticker for the pressed button
                // starts, and any other view id only stops it.
                stepper.stopAdjusting();
                if (view.getId() == R.id.tv_up_time) {
                    stepper.upTicker.start();
                    return;
                } else if (view.getId() == R.id.tv_down_time) {
                    stepper.downTicker.start();
                    return;
                } else {
                    return;
                }
            default:
                WaterTrackerGoalFragment goalFragment = (WaterTrackerGoalFragment) obj;
                goalFragment.hostActivity.onBackPressed();
                return;
        }
    }
}
