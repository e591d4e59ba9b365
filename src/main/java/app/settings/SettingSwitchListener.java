/*
 * Forwards a switch's checked change to the progress setting item's listener, but only when the
 * user pressed the switch.
 */
package app.settings;

import android.widget.CompoundButton;

import com.zaldadex.workout.framework.feature.me.ProgressSettingItem;
import com.zaldadex.workout.framework.feature.me.SeekBarItemView;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SeekBarItemView owner;

    public SettingSwitchListener(SeekBarItemView seekBarItemView) {
        this.owner = seekBarItemView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // isPressed filters out changes made by calling setChecked in code, so the listener hears
        // only touches.
        if (compoundButton.isPressed()) {
            SeekBarItemView seekBarItemView = this.owner;
            ProgressSettingItem progressSettingItem = (ProgressSettingItem) seekBarItemView.item;
            // If the item or its listener is missing, the change is dropped.
            if (progressSettingItem != null) {
                ProgressSettingItem.ProgressListener progressListener = progressSettingItem.listener;
                if (progressListener != null) {
                    progressListener.onEnabledChanged(z);
                }
            }
        }
    }
}
