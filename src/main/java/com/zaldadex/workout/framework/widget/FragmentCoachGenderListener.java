/*
 * Used by the fragment settings screen to store the chosen coach: a male choice writes code 1 to
 * CoachGenderPrefs, any other choice writes 2.
 */
package com.zaldadex.workout.framework.widget;

import shared.workout.framework.feature.prefs.CoachGenderPrefs;
import lib.workout.app.framework.widget.CoachGenderSetting;

public final class FragmentCoachGenderListener implements CoachGenderSetting.Listener {
    @Override
    public void onGenderChanged(boolean isMale) {
        if (isMale) {
            CoachGenderPrefs.setCoachGender(1);
        } else {
            CoachGenderPrefs.setCoachGender(2);
        }
    }
}
