/*
 * Setting row model for the setting_speed_root view, with a label, a float progress, a visibility
 * flag and an optional SpeedListener. Unlike ProgressSettingItem, it has no hint, no enabled state
 * and no onEnabledChanged callback.
 */
package com.zaldadex.workout.framework.feature.me;

import com.cytevex.widget.setting.base.BaseItem;

import ralrerio.dumbbellapp.homeworkout.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpeedSettingItem extends BaseItem {

    public SpeedSettingItem() {
        super(R.id.setting_speed_root);
    }

    @Nullable
    public SpeedListener listener;
    @NotNull
    public String label = "";
    /**
     * Starts at 1, the value a bar at 100 reports through SpeedSeekListener.
     */
    public float progress = 1f;
    public boolean visible = true;

    public interface SpeedListener {
        default void onTrackingStarted() {}
        void onValueChanged(float value);
        void onVisibilityChanged(boolean visible);
    }
}
