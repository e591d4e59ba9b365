/*
 * Setting row model tied to the setting_progress_root view id. It holds a label, a hint, a float
 * progress and visibility and enabled flags. It also holds an optional listener that
 * ProgressSeekListener calls when the user drags the bar.
 */
package com.zaldadex.workout.framework.feature.me;

import com.cytevex.widget.setting.base.BaseItem;

import ralrerio.dumbbellapp.homeworkout.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProgressSettingItem extends BaseItem {

    public ProgressSettingItem() {
        super(R.id.setting_progress_root);
    }

    @Nullable
    public ProgressListener listener;
    @NotNull
    public String label = "";
    @NotNull
    public String hint = "";
    /**
     * Defaults to 1, which matches a SeekBar at 100 under the 1/100 scale used by
     * ProgressSeekListener.
     */
    public float progress = 1f;
    public boolean visible = true;
    public boolean enabled = true;

    public interface ProgressListener {
        /**
         * Default no-op, so implementers only have to handle value, visibility and enabled
         * changes.
         */
        default void onTrackingStarted() {}
        void onValueChanged(float value);
        void onVisibilityChanged(boolean visible);
        void onEnabledChanged(boolean enabled);
    }
}
