/*
 * A long press pauses exercise playback and opens the music app picker dialog, with a
 * DismissActionListener attached for when that dialog closes.
 */
package app.exercise.ui;

import app.dialogs.PickerDialogs;
import app.settings.DismissActionListener;

import android.content.Context;
import android.view.View;


public final class DialogLongClickListener implements View.OnLongClickListener {
    public final ExercisePlayFragment fragment;

    public DialogLongClickListener(ExercisePlayFragment exercisePlayFragment) {
        this.fragment = exercisePlayFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The paused flag and the controller are both set before the dialog appears, so playback
        // is stopped while the picker is open.
        this.fragment.setPaused(true);
        this.fragment.getPlayController().pause();
        Context context = this.fragment.getContext();
        PickerDialogs property = new PickerDialogs();
        property.context = context;
        property.showMusicAppDialog().setOnDismissListener(new DismissActionListener(this.fragment, 1));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
