/*
 * Listener for the profile screen. A failure sets the activity's permission state to false and
 * logs an event; success does nothing.
 */
package app.settings;

import kotlin.Lazy;
import app.obteno.ObteNoListener;
import app.util2.EventLogger;
import app.params.PushMessageUtilsKt;

import com.zaldadex.workout.framework.feature.me.ProfileActivity;

import kotlin.reflect.KProperty;

public final class ProfileSignOutListener implements ObteNoListener {
    public final ProfileActivity activity;

    public ProfileSignOutListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onFail() {
        this.activity.updatePermission(false);
        // Logged after the permission update, so the state has changed even if logging throws.
        EventLogger.log(PushMessageUtilsKt.decodeString("", ""));
    }

    @Override
    public final void onSuccess() {
    }
}
