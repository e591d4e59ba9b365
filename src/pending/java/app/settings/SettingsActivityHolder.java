package app.settings;

import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;

public final class SettingsActivityHolder {
    public final GeneralSettingsActivity activity;

    public SettingsActivityHolder(GeneralSettingsActivity generalSettingsActivity) {
        this.activity = generalSettingsActivity;
    }
}
