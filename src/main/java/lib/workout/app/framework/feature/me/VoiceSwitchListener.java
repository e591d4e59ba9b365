package lib.workout.app.framework.feature.me;

import android.widget.CompoundButton;

import com.zaldadex.workout.framework.feature.me.VoiceRowView;

/** The switch of a voice row: stores the choice and restyles the row (which tells the listener). */
public final class VoiceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final VoiceRowView row;
    public final VoiceSetting setting;

    public VoiceSwitchListener(VoiceRowView row, VoiceSetting setting) {
        this.row = row;
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setting.enabled = isChecked;
        VoiceRowView.applyViewStatus(row, isChecked);
    }
}
