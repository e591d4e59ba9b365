/*
 * Wraps one target object, whose type depends on the constructor used and the method called.
 * handleSetupResult needs an InstallReferrerClient, onWeightSet needs the workout instruction
 * activity, and a Field can also be wrapped. handleSetupResult runs once the client's setup has
 * finished; it reads the install referrer and records it in the Facebook SDK's app event
 * preferences.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.os.RemoteException;

import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.lang.reflect.Field;

import com.android.installreferrer.api.InstallReferrerClient;



import com.facebook.FacebookSdk;

import kotlin.text.StringsKt;

public final class ReferrerHandler {
    /**
     * The target is cast when it is used, so each method needs the matching target type or it
     * throws ClassCastException.
     */
    public final Object target;

    public ReferrerHandler(InstallReferrerClient client, Object callback) {
        this.target = client;
    }

    public ReferrerHandler(Object target) {
        this.target = target;
    }

    public ReferrerHandler(Field field) {
        // getClass on a null field throws NullPointerException, so null is rejected before it is
        // stored.
        field.getClass();
        this.target = field;
    }

    /**
     * The dumbbell weight picked in the weight picker of the workout instruction screen (the target):
     * kept (in pounds) with its unit, and shown in the screen's header.
     */
    public void onWeightSet(double weight, int unit) {
        ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity activity =
                (ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity) target;
        // The weight is narrowed from double to float before it is saved.
        app.tables.UnitSettings.INSTANCE.setKgToPound((float) weight);
        app.weight.HealthPrefs.setWeightUnitAndSync(unit);
        // setDumbbellWeight is called with the header view only after both the weight and the unit
        // are saved.
        activity.setDumbbellWeight(activity.headerView());
    }

    public void handleSetupResult(int responseCode) {
        // Returns at once when the crash shield has flagged this object.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            // Response code 0 (OK in the install referrer library) reads the referrer, code 2
            // (feature not supported) only marks it updated, and every other code writes nothing.
            if (responseCode != 0) {
                if (responseCode != 2) {
                    return;
                }
                SharedPreferences preferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                preferences.edit().putBoolean("is_referrer_updated", true).apply();
                return;
            }
            try {
                ReferrerDetails details = ((InstallReferrerClient) target).getInstallReferrer();
                String string = details.getInstallReferrer();
                // The match is case-sensitive: a referrer such as utm_source=facebook_ads is
                // stored and utm_source=other is not, but both set is_referrer_updated.
                if (string != null && (StringsKt.contains(string, "fb", false) || StringsKt.contains(string, "facebook", false))) {
                    SharedPreferences referrerPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                    referrerPreferences.edit().putString("install_referrer", string).apply();
                }
                // The flag is set whether or not a referrer was stored; a RemoteException from the
                // client skips both writes.
                SharedPreferences updatedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                updatedPreferences.edit().putBoolean("is_referrer_updated", true).apply();
            } catch (RemoteException unused) {
            }
        } catch (Throwable th) {
            // Any other Throwable goes to the crash shield handler along with this object instead
            // of up to the caller.
            CrashShieldHandler.handleThrowable(th, this);
        }
    }
}
