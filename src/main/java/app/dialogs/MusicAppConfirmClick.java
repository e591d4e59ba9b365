/*
 * Confirm handler for the music app picker: it saves the newly chosen app id and closes the
 * dialog.
 */
package app.dialogs;

import app.musicapps.AppChoiceItem;

import android.view.View;

import com.zaldadex.workout.framework.data.WorkoutSp;

public final class MusicAppConfirmClick implements View.OnClickListener {
    public final PickerDialogs chooser;

    public MusicAppConfirmClick(PickerDialogs pickerDialogs) {
        this.chooser = pickerDialogs;
    }

    @Override
    public final void onClick(View view) {
        int index = this.chooser.selectedIndex;
        PickerDialogs pickerDialogs = this.chooser;
        // Confirming the same entry as when the dialog opened does nothing and leaves the dialog
        // open.
        if (index != pickerDialogs.originalIndex) {
            // When no entry is selected (index -1), -1 is stored.
            int appId = -1;
            if (index != -1) {
                AppChoiceItem musicApp = (AppChoiceItem) pickerDialogs.musicApps.get(index);
                appId = musicApp.appId;
            }
            WorkoutSp.INSTANCE.setPlanId(appId);
            this.chooser.dialog.dismiss();
        }
    }
}
