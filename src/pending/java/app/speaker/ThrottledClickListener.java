/*
 * A click listener base that drops clicks arriving within 500 ms of the last accepted one. It
 * routes accepted clicks by view id to a MainFragment. Some ids call fragment methods directly,
 * others post marker events on the default EventBus, and one opens a voice settings dialog and
 * pauses the fragment.
 */
package app.speaker;

import android.view.View;

import app.state.ActiveFlag;
import app.state.EmptyState;
import app.state.FlagPair;
import app.ui.MainFragment;
import app.ui.VoiceDialogDismissListener;
import app.voice.VoiceSettingsDialog;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {
    /**
     * The time of the last accepted click in milliseconds. Its starting value of 0 lets the first
     * click through.
     */
    public long lastClickTime;

    @Override
    public final void onClick(View view) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // The timestamp changes only for accepted clicks. For example, with an accept at 1000, a
        // click at 1400 is dropped and one at 1800 passes. So tapping every 400 ms lets every
        // other click through.
        if (timeInMillis - this.lastClickTime > 500) {
            this.lastClickTime = timeInMillis;
            // Every subclass must be a MainFragment.ClickHandler, or this cast throws
            // ClassCastException. Ids not listed below do nothing beyond updating the timestamp.
            MainFragment.ClickHandler handler = (MainFragment.ClickHandler) this;
            int id = view.getId();
            MainFragment fragment = handler.fragment;
            if (id == 2131361892) {
                fragment.getClass();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActiveFlag(0));
            } else if (id == 2131361891) {
                VoiceSettingsDialog dialog = new VoiceSettingsDialog(fragment.getActivity());
                dialog.dismissListener = new VoiceDialogDismissListener(fragment);
                dialog.showDialog();
                // The fragment is paused after the dialog is shown. VoiceDialogDismissListener
                // receives the same fragment for when the dialog is dismissed.
                fragment.setPaused(true);
            } else if (id == 2131361886) {
                fragment.getClass();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActiveFlag());
            } else if (id == 2131361880) {
                fragment.getClass();
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyState());
            } else if (id == 2131361870) {
                fragment.restartExercise();
            } else if (id == 2131361872) {
                fragment.skipToNext();
            } else if (id == 2131361871) {
                fragment.skipToPrevious();
            } else if (id == 2131361876) {
                fragment.getClass();
                org.greenrobot.eventbus.EventBus.getDefault().post(new FlagPair());
            } else if (id == 2131361904) {
                fragment.skipToPrevious();
            } else if (id == 2131361906) {
                fragment.skipToNext();
            } else if (id == 2131361905) {
                fragment.getClass();
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyState());
            } else if (id == 2131361869) {
                fragment.openSettings();
            }
        }
    }
}
