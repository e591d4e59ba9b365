/*
 * Holds a value and a seconds count. The no-argument form starts with an empty ArrayList and 60
 * seconds; the other takes a profile activity and a given count.
 */
package app.settings;

import com.zaldadex.workout.framework.feature.me.ProfileActivity;

import java.util.ArrayList;

public final class ValueHolder {
    public final Object value;
    /**
     * Not final, so holders can change the count after construction.
     */
    public int seconds;

    public ValueHolder() {
        this.value = new ArrayList();
        this.seconds = 60;
    }

    public ValueHolder(ProfileActivity value, int seconds) {
        super();
        this.value = value;
        this.seconds = seconds;
    }
}
