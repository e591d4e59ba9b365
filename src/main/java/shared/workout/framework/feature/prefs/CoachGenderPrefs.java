package shared.workout.framework.feature.prefs;

import app.support.GenderSettings;

/**
 * The coach gender of the workout videos and voices: stored as the app's gender setting
 * ({@link GenderSettings}: 1 male, 2 female).
 */
public final class CoachGenderPrefs {

    private CoachGenderPrefs() {
    }

    /** Stores the coach gender: 1 male, 2 female (any other value counts as male). */
    public static void setCoachGender(int gender) {
        GenderSettings.storeGender(gender);
    }

    public static int getCoachGender() {
        return GenderSettings.genderValue();
    }

    public static boolean isMaleCoach() {
        return GenderSettings.genderValue() != GenderSettings.FEMALE;
    }
}
