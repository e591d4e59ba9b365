package unnamed;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.zaldadex.workout.framework.feature.me.VoiceCountingRowView;

import lib.framework.main.feature.me.voice.VoiceCountingItem;
import ralrerio.dumbbellapp.homeworkout.R;

/**
 * The switches of the voice guide row, chosen by [type]:
 * 0: the voice switch: stores it, makes the counting switch usable only while the voice is on and
 * restyles the row (which tells the listener);
 * 1: the counting switch: stores it and tells the listener.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final VoiceCountingRowView row;
    public final VoiceCountingItem item;

    public SwitchChangeListener(int type, VoiceCountingRowView row, VoiceCountingItem item) {
        this.type = type;
        this.row = row;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (type == 0) {
            item.voiceEnabled = isChecked;
            SwitchCompat counting = (SwitchCompat) row.findCachedViewById(R.id.switchCountingVoice);
            if (counting != null) {
                counting.setEnabled(isChecked);
                counting.setAlpha(isChecked ? 1.0f : 0.5f);
                counting.setChecked(isChecked && item.countingEnabled);
            }
            VoiceCountingRowView.applyViewStatus(row, isChecked);
        } else {
            // While the voice is off the counting switch is shown off; that is not the user's choice.
            if (!item.voiceEnabled) {
                return;
            }
            item.countingEnabled = isChecked;
            if (item.listener != null) {
                item.listener.onCountingChanged(isChecked);
            }
        }
    }
}
