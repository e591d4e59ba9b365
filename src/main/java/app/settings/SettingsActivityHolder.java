package app.settings;

import app.weight.HealthPrefs;

import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;

public final class SettingsActivityHolder {
    public final GeneralSettingsActivity activity;

    public SettingsActivityHolder(GeneralSettingsActivity generalSettingsActivity) {
        this.activity = generalSettingsActivity;
    }

    /** The unit sheet's save: stores the chosen weight unit (1 kg, 0 lbs); the height unit follows it. */
    public void onUnitSelected(int unit) {
        HealthPrefs.setWeightUnitAndSync(unit);
    }
}
