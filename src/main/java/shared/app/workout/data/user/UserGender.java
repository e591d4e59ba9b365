package shared.app.workout.data.user;

import app.support.GenderSettings;

/** The user's gender as the workout data (videos, voices) are picked by it. */
public final class UserGender {

    private UserGender() {
    }

    /** Whether the user chose male (the default until a choice is made). */
    public static boolean isMale() {
        return GenderSettings.stateOf();
    }

    /** Whether the stored gender value (GenderSettings.MALE or FEMALE) is male. */
    public static boolean isMale(int gender) {
        return gender != GenderSettings.FEMALE;
    }
}
