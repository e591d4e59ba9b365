/*
 * Switch listener that saves the sound setting in WorkoutSp, but only for changes the user makes
 * by pressing.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.zaldadex.workout.framework.data.WorkoutSp;

import ralrerio.dumbbellapp.homeworkout.ui.activity.SoundSettingActivity;

import kotlin.reflect.KProperty;

public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made in code with setChecked normally happen while the switch is not pressed, so
        // they are not saved.
        if (buttonView.isPressed()) {
            WorkoutSp wsp = WorkoutSp.INSTANCE;
            wsp.setSoundEnabled(isChecked);
        }
    }
}
